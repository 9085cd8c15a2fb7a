/*
 * Holds one cash-bonus record with a creation time, an amount and a training name, all kept as
 * strings exactly as set, so no date or number parsing or validation happens here.
 */
package com.galvavo.supai.model;

public class CashBonusBean {

    private String dcreateTime;
    private String nmoney;
    private String trainName;

    public String getDcreateTime() {
        return dcreateTime;
    }

    public void setDcreateTime(String dcreateTime) {
        this.dcreateTime = dcreateTime;
    }

    public String getNmoney() {
        return nmoney;
    }

    public void setNmoney(String nmoney) {
        this.nmoney = nmoney;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }
}
