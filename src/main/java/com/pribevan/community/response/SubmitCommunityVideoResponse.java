/*
 * Holds a single field, id, kept as a string.
 */
package com.pribevan.community.response;

public class SubmitCommunityVideoResponse {
    public String id;
}
