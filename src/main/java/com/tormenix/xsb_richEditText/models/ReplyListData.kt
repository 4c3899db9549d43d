package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** A page of comments (or of a comment's replies) and how many there are in all. */
class ReplyListData : Serializable {
    /**
     * The elements may be null as well as the list, so each record needs a check.
     */
    var records: List<ReplyData?>? = null
    var total: Int? = null
}
