package com.pribevan.xsb_core_net.basebean;

/** The server's envelope around every answer: code 0 is success, else message tells the error. */
public class RT<T> {
    /**
     * Only 0 means success. Any other value sends message and code to the failure handlers.
     */
    public int code;
    public String message;
    public T data;
}
