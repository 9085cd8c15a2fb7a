/*
 * Stores two int counts with accessors; SendJobCount is declared after its accessors, which Java
 * allows, and both read 0 until set.
 */
package com.galvavo.supai.model;

public class JobCountBean {
    private int PickJobCount;

    public int getPickJobCount() {
        return PickJobCount;
    }

    public void setPickJobCount(int pickJobCount) {
        PickJobCount = pickJobCount;
    }

    public int getSendJobCount() {
        return SendJobCount;
    }

    public void setSendJobCount(int sendJobCount) {
        SendJobCount = sendJobCount;
    }

    private int SendJobCount;
}
