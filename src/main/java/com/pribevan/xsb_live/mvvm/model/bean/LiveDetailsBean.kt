package com.pribevan.xsb_live.mvvm.model.bean

/** A live room: its title, stream, status (直播中, 回放, 未开始), chat theme (0 light, 2 middle, else dark) and messages. */
class LiveDetailsBean(
    var title: String? = null,
    var url: String? = null,
    var status: String? = null,
    var theme: Int = 0,
    var messages: MutableList<CommentContent>? = null,
)
