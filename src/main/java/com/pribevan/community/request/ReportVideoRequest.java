/*
 * Ids as nullable Integers; stype and report_reason are strings.
 */
package com.pribevan.community.request;

public class ReportVideoRequest {
    public Integer thread_id;
    public Integer system_id;
    public Integer user_id;
    public String stype;
    public String report_reason;
}
