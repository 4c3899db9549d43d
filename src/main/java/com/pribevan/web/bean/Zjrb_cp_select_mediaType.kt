package com.pribevan.web.bean

/** A picked media item for the page: its address, kind ("image"/"video"), duration (ms) and base64 picture. */
class Zjrb_cp_select_mediaType(val address: String, val mediaType: String, val duration: Long) {
    /**
     * Null until the bitmap target fills it. Duration is 0 for images.
     */
    var base64: String? = null
}
