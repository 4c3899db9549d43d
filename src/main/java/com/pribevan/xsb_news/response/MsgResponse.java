/*
 * A response holding a single id string field.
 */
package com.pribevan.xsb_news.response;

public class MsgResponse {
    public String id;
}
