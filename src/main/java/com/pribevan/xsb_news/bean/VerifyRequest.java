/*
 * A request class that declares no fields or methods.
 */
package com.pribevan.xsb_news.bean;

public class VerifyRequest {
}
