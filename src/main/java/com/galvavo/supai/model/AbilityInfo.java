/*
 * Public-field holder that pairs an mpdata string with an AbilityInfoUserData record; both start
 * null.
 */
package com.galvavo.supai.model;

public class AbilityInfo {
    public String mpdata;
    public AbilityInfoUserData userdata;

}
