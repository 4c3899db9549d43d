/*
 * Runs a JavaScript string in the wrapped web view when invoked and logs the value the script
 * returns through the proxy.
 */
package com.pribevan.web.weblistener

import com.pribevan.web.IWebView

/**
 * Webview 回调
 */
class EvaluateJsAction(private val web: IWebView, private val jsResult: String?,private val proxy: JsProxy) : () -> Unit {
    override fun invoke() {
        web.webView.evaluateJavascript(jsResult) { s ->
            proxy.safePrint("js callback $s")
        }
    }

}
