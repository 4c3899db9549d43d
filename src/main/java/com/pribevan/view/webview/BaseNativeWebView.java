package com.pribevan.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView for the HTML body of a native page: extra script and style links, and a text size. */
public class BaseNativeWebView extends WebView {
    /**
     * Read by BaseWebPresenter, which appends these after a page's own lists.
     */
    private String urlJs;
    private String urlCss;

    public BaseNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A script and a style sheet (URLs, may be null) that every page body gets besides its own. */
    public void setUrlJsAndCss(String js, String css) {
        urlJs = js;
        urlCss = css;
    }

    public String getUrlJs() {
        return urlJs;
    }

    public String getUrlCss() {
        return urlCss;
    }

    /** The body's text size in sp. */
    public void setTextSize(int size) {
        // Only text without its own CSS size uses this. WebSettings pins the value to 1–72.
        getSettings().setDefaultFontSize(size);
    }
}
