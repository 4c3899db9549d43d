/*
 * Response type that declares no fields; it only names a result type.
 */
package com.pribevan.community.response;

public class SubmitCommunityAddressResponse {
}
