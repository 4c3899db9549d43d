package com.pribevan.web

import android.annotation.SuppressLint
import com.pribevan.mvp.view.IBaseView
import com.pribevan.view.webview.BaseNativeWebView
import com.pribevan.web.weblistener.JsProxy
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface

/** Presenter of the web views that show a native page's HTML for [view]. */
class BaseWebPresenter(val view: IBaseView) {

    /**
     * Loads [content] as the page body with its scripts and style sheets (and the web view's extra
     * ones), registers [jsInterface] (as "news") and [jsProxy] (as "jsProxy") for the page's
     * scripts, and returns the interface.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initHtmlWebView(web: BaseNativeWebView, content: String?, jsList: List<String>?, cssList: List<String>?,
                        jsInterface: NewsJavaScriptObjectInterface<IBaseView>, jsProxy: JsProxy?): NewsJavaScriptObjectInterface<*> {
        web.settings.javaScriptEnabled = true
        // Interfaces are added before loadDataWithBaseURL, so the page loaded below sees them.
        web.addJavascriptInterface(jsInterface, "news")
        if (jsProxy != null) web.addJavascriptInterface(jsProxy, "jsProxy")
        // The web view's extra sheet goes after the given list, so its rules win on equal
        // specificity.
        val css = (cssList.orEmpty() + listOfNotNull(web.urlCss)).joinToString("") { "<link rel=\"stylesheet\" href=\"$it\">" }
        val js = (jsList.orEmpty() + listOfNotNull(web.urlJs)).joinToString("") { "<script src=\"$it\"></script>" }
        // Scripts go at the end of the body, so the content exists when they run.
        val html = "<html><head><meta name=\"viewport\" content=\"width=device-width\">$css</head><body>${content.orEmpty()}$js</body></html>"
        // With a null base URL the page's relative links have no base; these are full URLs.
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        return jsInterface
    }
}
