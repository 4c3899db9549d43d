package com.pribevan.xsb_live.mvvm.model.bean

/** One chat message of a live room: type 0 text, 1 pictures/videos, 2 audio. */
class CommentContent(
    var type: Int? = null,
    var nickname: String? = null,
    var content: String? = null,
    var audio: String? = null,
    var audioSecond: Int? = null,
    /** Older messages: picture URLs only. */
    var img: List<String>? = null,
    var media: MutableList<MediaData>? = null,
)
