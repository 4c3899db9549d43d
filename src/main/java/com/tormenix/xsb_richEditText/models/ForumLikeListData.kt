package com.tormenix.xsb_richEditText.models

/** The users who like a post. */
class ForumLikeListData {
    /**
     * Null until the response fills it, so callers check before reading.
     */
    var records: List<SimpleUserData>? = null
}
