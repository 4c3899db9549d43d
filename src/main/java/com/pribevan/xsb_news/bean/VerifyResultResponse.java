/*
 * The same shape as VerifyResponse: one certifyId string field.
 */
package com.pribevan.xsb_news.bean;

public class VerifyResultResponse {
    public String certifyId;
}
