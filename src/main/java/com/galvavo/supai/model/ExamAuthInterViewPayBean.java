/*
 * Holds one int PayId, which is 0 until set.
 */
package com.galvavo.supai.model;

public class ExamAuthInterViewPayBean {

    /**
     * PayId : 11
     */

    private int PayId;

    public int getPayId() {
        return PayId;
    }

    public void setPayId(int PayId) {
        this.PayId = PayId;
    }
}
