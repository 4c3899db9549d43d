/*
 * A list of articles, each with an id and a doc_title.
 */
package com.pribevan.xsb_news.response;

import java.util.List;

public class NewsListResponse {
    public List<Article> list;

    public static class Article {
        public String id;
        public String doc_title;
    }
}
