/*
 * Holds a payment id and a boolean flag, defaulting to 0 and false; the flag's accessors are
 * isContinuous and setContinuous, without the field's Is prefix.
 */
package com.galvavo.supai.model;

public class CreateMemberApplyOrderBean {

    /**
     * PayId : 0
     * IsContinuous : false//是否续费
     */

    private int PayId;
    private boolean IsContinuous;

    public int getPayId() {
        return PayId;
    }

    public boolean isContinuous() {
        return IsContinuous;
    }

    public void setContinuous(boolean continuous) {
        IsContinuous = continuous;
    }

    public void setPayId(int PayId) {
        this.PayId = PayId;
    }
}
