/*
 * A request with one field, exam_id, held as a string.
 */
package com.pribevan.xsb_news.request;

public class GetQuKanDoTaskRequest {
    public String exam_id;
}
