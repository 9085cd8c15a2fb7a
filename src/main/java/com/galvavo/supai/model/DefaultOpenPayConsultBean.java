/*
 * Holds two strings, an amount and a signature, with plain getters and setters; the amount is
 * text, so callers must parse it before doing arithmetic.
 */
package com.galvavo.supai.model;

public class DefaultOpenPayConsultBean {

    /**
     * ConsultAmount : string
     * ConsultSignature : string
     */

    private String ConsultAmount;
    private String ConsultSignature;

    public String getConsultAmount() {
        return ConsultAmount;
    }

    public void setConsultAmount(String ConsultAmount) {
        this.ConsultAmount = ConsultAmount;
    }

    public String getConsultSignature() {
        return ConsultSignature;
    }

    public void setConsultSignature(String ConsultSignature) {
        this.ConsultSignature = ConsultSignature;
    }
}
