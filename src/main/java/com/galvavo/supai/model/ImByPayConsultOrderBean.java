/*
 * Holds a group id string and an integer pay status, each with a plain getter and setter.
 */
package com.galvavo.supai.model;

public class ImByPayConsultOrderBean {
    private String EasemobGroupId;

    /**
     * PayStatus is 0 until set.
     */
    private int PayStatus;

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        EasemobGroupId = easemobGroupId;
    }

    public void setPayStatus(int payStatus) {
        PayStatus = payStatus;
    }
}
