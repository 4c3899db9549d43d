/*
 * Holds thread_id, post_id and user_id as nullable Integers.
 */
package com.pribevan.community.request;

public class CommunityZanRequest {
    public Integer thread_id;
    public Integer post_id;
    public Integer user_id;
}
