package com.pribevan.view.webview;

/**
 * What a load listener sees of the web view that reports to it: the tags it keeps per key.
 */
public interface IBaseWebView {
    /**
     * View already has both methods, so a View subclass implements this without code.
     */
    void setTag(int key, Object tag);

    Object getTag(int key);
}
