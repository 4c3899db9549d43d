package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** A comment on a post, or a reply inside a comment (replyId: that comment). */
class ReplyData : Serializable {
    var id: String? = null
    var replyId: String? = null
    var content: String? = null
    var replyImages: List<String>? = null
    var location: String? = null
    var time: String? = null
    var simpleUser: SimpleUserData? = null
    /** Whom a reply answers (null: it answers the comment itself). */
    var replyUser: SimpleUserData? = null
    var isZan: Int? = null
    var zanCount: Int? = null
    /**
     * Non-null with a default of 0, unlike the other counters, so an absent value reads as 0.
     */
    var isQuality: Int = 0
    /**
     * Null counts as zero in hasIntegral, so only a positive score makes it true.
     */
    var qualityScore: Int? = null
    /**
     * Null counts as zero in hasExperience, so only a positive value makes it true.
     */
    var qualityExp: Int? = null
    var postListQuoteVO: PostListQuoteVO? = null
    /** The first replies of a comment and how many it has. */
    var replyPage: ReplyListData? = null

    /** The comment earned points. */
    fun hasIntegral() = (qualityScore ?: 0) > 0

    /** The comment earned experience. */
    fun hasExperience() = (qualityExp ?: 0) > 0
}
