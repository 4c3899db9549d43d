/*
 * A list of navigation entries, each with an id and a name.
 */
package com.pribevan.xsb_news.response;

import java.util.List;

public class NewsTabResponse {
    public List<Nav> list;

    public static class Nav {
        public String id;
        public String name;
    }
}
