/*
 * Holds the outcome of buying a course as an attend id, a pay id and a free flag, with plain
 * accessors and no logic linking the three values.
 */
package com.galvavo.supai.model;

public class BuyCourseBean {
    private int AttendId;
    private int PayId;
    private boolean IsFree;

    public int getAttendId() {
        return AttendId;
    }

    public void setAttendId(int AttendId) {
        this.AttendId = AttendId;
    }

    public int getPayId() {
        return PayId;
    }

    public void setPayId(int PayId) {
        this.PayId = PayId;
    }

    public boolean isIsFree() {
        return IsFree;
    }

    public void setIsFree(boolean IsFree) {
        this.IsFree = IsFree;
    }
}
