/*
 * Public-field holder that pairs an integer result code and a message with an AbilityData payload.
 */
package com.galvavo.supai.model;

public class AbilityBean {
    public int Result;
    public String Message;
    public AbilityData Data;
}
