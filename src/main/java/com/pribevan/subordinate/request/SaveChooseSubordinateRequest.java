/*
 * Holds three nullable Integer fields; any field left unset stays null.
 */
package com.pribevan.subordinate.request;

public class SaveChooseSubordinateRequest {
    public Integer tenant_id;
    public Integer area_id;
    public Integer type;
}
