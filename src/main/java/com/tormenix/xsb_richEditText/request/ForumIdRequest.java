package com.tormenix.xsb_richEditText.request;

/** Names a forum post (or draft) by id. */
public class ForumIdRequest {
    /**
     * Read only when the request is serialized; there is no getter.
     */
    private final String id;

    public ForumIdRequest(String id) {
        this.id = id;
    }
}
