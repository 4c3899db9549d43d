/*
 * Nullable ids plus is_pull, a Boolean that may also be null.
 */
package com.pribevan.community.request;

public class PullBlackRequest {
    public Integer pull_user_id;
    public Integer user_id;
    public Integer system_id;
    public Integer category_id;
    public Boolean is_pull;
}
