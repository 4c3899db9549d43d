package com.pribevan.view.webview;

/**
 * Page load callbacks of a {@link BaseWebView}: start, progress (0-100), finish and error codes.
 */
public interface OnWebViewLoadListener {
    /**
     * The web view's clients call these on the UI thread.
     */
    void onLoadUrlErrorCode(IBaseWebView view, int errorCode);

    void onLoadUrlFinish(IBaseWebView view, String url);

    void onLoadUrlProgress(IBaseWebView view, int progress);

    void onLoadUrlStart(IBaseWebView view, String url);
}
