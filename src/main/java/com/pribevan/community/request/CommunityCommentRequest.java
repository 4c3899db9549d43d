/*
 * Request type that declares no fields.
 */
package com.pribevan.community.request;

public class CommunityCommentRequest {
}
