/*
 * Tells a caller which certification exam to open and how many days are left, as plain getter and
 * setter fields.
 */
package com.galvavo.supai.model;

/**
 * 类描述：跳转到哪个考试界面：考认证
 */

public class GoToExamBean {
    /**
     * Stored as a String here, while identity records elsewhere in this package use an int.
     */
    private String authConfigId;
    private int residueDay;

    public String getAuthConfigId() {
        return authConfigId;
    }

    public int getResidueDay() {
        return residueDay;
    }

    public void setAuthConfigId(String authConfigId) {
        this.authConfigId = authConfigId;
    }

    public void setResidueDay(int residueDay) {
        this.residueDay = residueDay;
    }
}
