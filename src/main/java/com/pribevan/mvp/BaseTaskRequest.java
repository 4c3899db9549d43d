package com.pribevan.mvp;

/**
 * A user task to report (member_type 3: a share) for the target it was done on.
 */
public class BaseTaskRequest {
    public int member_type;
    /**
     * Both member_type and memberType are serialized as separate keys.
     */
    public int memberType;
    public String target_id;
}
