package com.tormenix.xsb_richEditText.widget

/** Told when the post's like button is toggled (liked: the new state). */
interface ForumDetailCallback {
    /**
     * liked is the state after the tap: true means it is now liked.
     */
    fun onClickLike(liked: Boolean)
}
