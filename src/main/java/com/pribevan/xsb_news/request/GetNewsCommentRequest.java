/*
 * The paging and filter fields are boxed Integers, so each may be null.
 */
package com.pribevan.xsb_news.request;

public class GetNewsCommentRequest {
    public Integer id;
    public Integer category_id;
    public Integer system_id;
    public Integer page_size;
    public Integer page_index;
    public Integer is_hot;
}
