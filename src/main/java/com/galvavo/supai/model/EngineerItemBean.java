/*
 * Plain mutable holder for one engineer row (phone, name, user id and two work-date integers), set
 * and read through accessors with no checks or conversion.
 */
package com.galvavo.supai.model;

/**
 * It implements neither Parcelable nor Serializable, so it cannot be put into an Intent extra as
 * it is.
 */
public class EngineerItemBean {

    private String handset;
    private String trueName;
    private int userId;
    private int workDate;
    private int workDateCount;

    public String getHandset() {
        return handset;
    }

    public String getTrueName() {
        return trueName;
    }

    public int getUserId() {
        return userId;
    }

    public int getWorkDate() {
        return workDate;
    }

    public int getWorkDateCount() {
        return workDateCount;
    }

    public void setHandset(String handset) {
        this.handset = handset;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWorkDate(int workDate) {
        this.workDate = workDate;
    }

    public void setWorkDateCount(int workDateCount) {
        this.workDateCount = workDateCount;
    }
}
