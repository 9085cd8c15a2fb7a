package com.galvavo.supai.model;

/**
 * Parameter of the JS bridge's callPhone: the number to dial.
 */
public class JsCallPhone {
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
