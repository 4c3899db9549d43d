package com.pribevan.web.bean;

/**
 * Has no fields or methods; an instance carries only its type.
 */
public class DuiBaResponse {
}
