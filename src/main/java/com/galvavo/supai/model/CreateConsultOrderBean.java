/*
 * Carries a single int PayId, defaulting to 0, with one getter and one setter.
 */
package com.galvavo.supai.model;

public class CreateConsultOrderBean {

    /**
     * PayId : 0
     */

    private int PayId;

    public int getPayId() {
        return PayId;
    }

    public void setPayId(int PayId) {
        this.PayId = PayId;
    }
}
