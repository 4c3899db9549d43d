/*
 * A response holding a single certifyId string field.
 */
package com.pribevan.xsb_news.bean;

public class VerifyResponse {
    public String certifyId;
}
