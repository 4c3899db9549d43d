package com.tormenix.xsb_richEditText.request

/** A comment on post postId, or a reply in comment replyId answering reply relationReplyId. */
class PublishReplyRequest(val postId: String?, val replyId: String?, val relationReplyId: String?, val content: String)
