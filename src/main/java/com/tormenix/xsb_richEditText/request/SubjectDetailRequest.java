package com.tormenix.xsb_richEditText.request;

/** Names a forum subject by id. */
public class SubjectDetailRequest {
    /**
     * Read only when the request is serialized; there is no getter.
     */
    private final String subjectId;

    public SubjectDetailRequest(String subjectId) {
        this.subjectId = subjectId;
    }
}
