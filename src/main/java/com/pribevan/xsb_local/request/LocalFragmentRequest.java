/*
 * An empty request class: it declares no fields or methods.
 */
package com.pribevan.xsb_local.request;

public class LocalFragmentRequest {
}
