/*
 * A user's id, held by XSBCoreApplication while signed in.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * 登录用户
 */
public class Account {
    public String id;
}
