/*
 * A request holding only an item_id string field.
 */
package com.pribevan.xsb_news.request;

public class QukanCommentRequest {
    public String item_id;
}
