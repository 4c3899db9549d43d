/*
 * A response class that declares no fields or methods.
 */
package com.pribevan.xsb_news.response;

public class CommentResponse {
}
