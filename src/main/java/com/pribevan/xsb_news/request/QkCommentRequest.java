/*
 * A comment id, an item id, text and a reply id, all strings.
 */
package com.pribevan.xsb_news.request;

public class QkCommentRequest {
    public String comment_id;
    public String item_id;
    public String content;
    public String reply_id;
}
