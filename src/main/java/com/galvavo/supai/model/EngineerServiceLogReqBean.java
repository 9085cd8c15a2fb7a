/*
 * Flat, mutable request row that holds one log day as eight strings, with no parsing or checks.
 * The six time fields form start/end pairs for going out, working and coming back. Each setter
 * stores its string as given, so the format of the times and their ordering are entirely up to the
 * caller.
 */
package com.galvavo.supai.model;

/**
 * One day of an engineer's service log as sent to the server: the day and the go, work and
 * return times, all formatted strings. The log screen fills workLog_date, the leave-confirm
 * screen workLogDate.
 */
public class EngineerServiceLogReqBean {
    /**
     * Independent of workLog_date: neither setter touches the other field, so a bean filled
     * through only one of them carries the other as null.
     */
    private String workLogDate;
    private String workLog_date;
    private String goStartTime;
    private String goEndTime;
    private String workStartTime;
    private String workEndTime;
    private String backStartTime;
    private String backEndTime;

    public EngineerServiceLogReqBean() {
    }

    public String getWorkLogDate() {
        return workLogDate;
    }

    public void setWorkLogDate(String workLogDate) {
        this.workLogDate = workLogDate;
    }

    public String getWorkLog_date() {
        return workLog_date;
    }

    public void setWorkLog_date(String workLog_date) {
        this.workLog_date = workLog_date;
    }

    public String getGoStartTime() {
        return goStartTime;
    }

    public void setGoStartTime(String goStartTime) {
        this.goStartTime = goStartTime;
    }

    public String getGoEndTime() {
        return goEndTime;
    }

    public void setGoEndTime(String goEndTime) {
        this.goEndTime = goEndTime;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getBackStartTime() {
        return backStartTime;
    }

    public void setBackStartTime(String backStartTime) {
        this.backStartTime = backStartTime;
    }

    public String getBackEndTime() {
        return backEndTime;
    }

    public void setBackEndTime(String backEndTime) {
        this.backEndTime = backEndTime;
    }
}
