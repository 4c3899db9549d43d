/*
 * Holds an article's doc_title; Serializable, so it can travel in a Bundle.
 */
package com.pribevan.xsb_news.bean;

import java.io.Serializable;

public class NewsDetailBean implements Serializable {
    public String doc_title;
}
