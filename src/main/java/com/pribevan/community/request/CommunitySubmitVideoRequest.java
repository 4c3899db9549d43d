/*
 * Fields of a video submission; each is a nullable Integer or String, so any field left unset
 * stays null.
 */
package com.pribevan.community.request;

public class CommunitySubmitVideoRequest {
    public Integer sys_id;
    public String stype;
    public Integer forum_id;
    public Integer category_id;
    public Integer vtype;
    public String video_url;
    public Integer parent_id;
    public String image_info;
    public String title;
    public String content;
    public String device_no;
    public String media_type;
    public String source_id;
}
