/*
 * Pairs an amount kept as text with a numeric pay id, as in the sample AuthAmount 100 and PayId
 * 63.
 */
package com.galvavo.supai.model;

public class PayInfoBean {
    /**
     * AuthAmount : 100
     * PayId : 63
     */

    private String AuthAmount;
    private int PayId;

    public String getAuthAmount() {
        return AuthAmount;
    }

    public int getPayId() {
        return PayId;
    }

    public void setAuthAmount(String authAmount) {
        AuthAmount = authAmount;
    }

    public void setPayId(int payId) {
        PayId = payId;
    }
}
