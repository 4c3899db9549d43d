/*
 * A list of comments, each with its own id, item id, content and reply id.
 */
package com.pribevan.xsb_news.response;

import java.util.List;

public class QukanCommentResponse {
    public List<Comment> list;

    public static class Comment {
        public String id;
        public String item_id;
        public String content;
        public String reply_id;
    }
}
