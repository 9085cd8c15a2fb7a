package com.galvavo.supai.model;

public class TimeStapBean {

    /**
     * Result : 1;
     * Message:"",
     * Data:{  "timeStap":""},
     * expiresTime:"20 分钟"
     */

    public int Result;
    /**
     * Public fields with no accessors. Data is null until assigned.
     */
    public String Message;
    public TimeStapData Data;
}
