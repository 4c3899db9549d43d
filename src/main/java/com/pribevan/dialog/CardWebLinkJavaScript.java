package com.pribevan.dialog;

import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.bean.NewsDetailBean;

/**
 * The object a share card page reaches as "shareCard": it holds the news data and the card's web view.
 */
public class CardWebLinkJavaScript {
    NewsDetailBean newsDetailBean;
    BaseWebView webView;

    /**
     * Returns this, so the object can be set up and registered in one expression.
     */
    public CardWebLinkJavaScript setNewsBeanAndWebView(NewsDetailBean newsDetailBean, BaseWebView webView) {
        this.newsDetailBean = newsDetailBean;
        this.webView = webView;
        return this;
    }
}
