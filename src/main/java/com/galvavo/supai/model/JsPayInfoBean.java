/*
 * Holds one integer, payId, which reads as 0 until set.
 */
package com.galvavo.supai.model;

public class JsPayInfoBean {
    private int payId;

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }
}
