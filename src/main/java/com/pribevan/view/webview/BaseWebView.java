package com.pribevan.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that reports page load start, progress, finish and error codes to its
 * {@link OnWebViewLoadListener}.
 */
public class BaseWebView extends WebView implements IBaseWebView {
    private OnWebViewLoadListener onWebViewLoadListener;

    public BaseWebView(Context context) {
        this(context, null);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page bodies and the listener-driven screens here rely on script.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener is checked on every callback, so it can be set or cleared at any
                // time.
                if (onWebViewLoadListener != null) onWebViewLoadListener.onLoadUrlStart(BaseWebView.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (onWebViewLoadListener != null) onWebViewLoadListener.onLoadUrlFinish(BaseWebView.this, url);
            }

            // This is the older overload: the newer default forwards only main-frame errors to it.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (onWebViewLoadListener != null) onWebViewLoadListener.onLoadUrlErrorCode(BaseWebView.this, errorCode);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (onWebViewLoadListener != null) onWebViewLoadListener.onLoadUrlProgress(BaseWebView.this, newProgress);
            }
        });
    }

    public void setOnWebViewLoadListener(OnWebViewLoadListener onWebViewLoadListener) {
        this.onWebViewLoadListener = onWebViewLoadListener;
    }

    /** The full width of the page's content. */
    public int getContentWidth() {
        // computeHorizontalScrollRange is protected; this exposes it to callers.
        return computeHorizontalScrollRange();
    }
}
