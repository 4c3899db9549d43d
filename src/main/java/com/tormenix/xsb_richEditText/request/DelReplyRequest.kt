package com.tormenix.xsb_richEditText.request

/** Deletes comments: their ids, comma-separated. */
class DelReplyRequest {
    /**
     * One string for all of them: comments 11 and 12 give "11,12".
     */
    var ids: String? = null
}
