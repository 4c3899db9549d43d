/*
 * Declares no fields; an instance carries no parameters.
 */
package com.pribevan.xsb_news.request;

public class NewsDetailLiveCommentRequest {
}
