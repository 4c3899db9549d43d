/*
 * A list of areas, each with an id, a name and a parent_id string.
 */
package com.pribevan.xsb_local.response;

import java.util.List;

public class OtherCityListResponse {
    public List<Area> list;

    public static class Area {
        public String id;
        public String name;
        public String parent_id;
    }
}
