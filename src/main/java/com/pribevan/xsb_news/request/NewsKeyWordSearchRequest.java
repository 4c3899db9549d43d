/*
 * An area_id string and a boxed video_restrict that may be null.
 */
package com.pribevan.xsb_news.request;

public class NewsKeyWordSearchRequest {
    public String area_id;
    public Integer video_restrict;
}
