package com.pribevan.xsb_live.mvvm.model.bean

/** A chat message's picture (type 1) or video (type 2): url the file, img its picture. */
class MediaData(var type: Int? = null, var url: String? = null, var img: String? = null)
