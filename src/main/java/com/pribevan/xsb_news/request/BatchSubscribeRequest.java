/*
 * Two batch strings plus a boxed Integer type that may be null.
 */
package com.pribevan.xsb_news.request;

public class BatchSubscribeRequest {
    public String batch_sub;
    public String batch_cancel_sub;
    public Integer type;
}
