/*
 * An empty answer type with no fields of its own.
 */
package com.pribevan.widget.underFloor;

public class NewsUnderFloorResponse {
}
