package com.pribevan.web

import android.webkit.WebView

/** A screen that hosts a page: its web view, and the picker the page's image selection opens. */
interface IWebView {
    /**
     * The picker and evaluateJavascript calls use this web view.
     */
    val webView: WebView

    /** Opens the picker: one image, or several media (images and videos) when [count] is more than 1. */
    fun selectMedia(count: Int)
}
