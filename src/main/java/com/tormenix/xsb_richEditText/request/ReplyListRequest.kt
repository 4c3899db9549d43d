package com.tormenix.xsb_richEditText.request

/** A page (from 1) of a post's comments. */
class ReplyListRequest(val postId: String?, val pageNum: Int, val pageSize: Int)
