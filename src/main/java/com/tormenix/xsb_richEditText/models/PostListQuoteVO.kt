package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** The post a comment belongs to. */
class PostListQuoteVO : Serializable {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var linkUrl: String? = null
    /**
     * A nullable Int, so an absent flag differs from 0.
     */
    var isReporter: Int? = null
}
