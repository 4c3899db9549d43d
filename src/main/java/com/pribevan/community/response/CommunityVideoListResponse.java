/*
 * A list of Video entries whose ids, including category_id, are kept as strings, unlike the
 * Integer ids of the requests.
 */
package com.pribevan.community.response;

import java.util.List;

public class CommunityVideoListResponse {
    public List<Video> list;

    public static class Video {
        public String id;
        public String category_id;
        public String title;
        public String video_url;
    }
}
