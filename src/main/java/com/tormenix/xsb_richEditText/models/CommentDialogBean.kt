package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/** What the comment box sends to: the post, the comment replied to and the reply answered (ids may be empty). */
class CommentDialogBean(val postId: String?, val replyId: String?, val relationReplyId: String?,
                        val nickname: String?, val showCommentPic: Boolean) : Serializable
