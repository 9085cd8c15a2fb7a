/*
 * Four public String fields that are read and written directly, without accessors.
 */
package com.galvavo.supai.model;

public class PrivilegeBean2 {
    public String Title;
    public String GoldEquity;
    public String PlatinumEquity;
    public String DiamondEquity;
}
