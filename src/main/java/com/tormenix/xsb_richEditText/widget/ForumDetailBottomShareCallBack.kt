package com.tormenix.xsb_richEditText.widget

import com.tormenix.xsb_richEditText.models.ForumDetailData

/** A share button under a reporter post: index 0 WeChat, 1 Moments, 2 QQ, 3 DingTalk, 4 more. */
interface ForumDetailBottomShareCallBack {
    /**
     * data can be null; a handler has to cope with no post.
     */
    fun onClick(index: Int, data: ForumDetailData?)
}
