/*
 * Filter and paging fields (page_size, page_index), each a nullable Integer.
 */
package com.pribevan.community.request;

public class CommunityVideoListRequest {
    public Integer category_id;
    public Integer system_id;
    public Integer page_size;
    public Integer page_index;
    public Integer is_hot;
    public Integer sort_type;
}
