/*
 * Carries a message and an integer result as public fields with no accessors.
 */
package com.galvavo.supai.model;

public class IsDeflateBean {
    public String Message;
    public int Result;
}
