/*
 * Describes one order entry: an id and number, an amount kept as text, a name, a boolean flag, a
 * numeric order source with its text label, and a finish time given both raw and as display text.
 * No field is derived from another; each is stored as set.
 */
package com.galvavo.supai.model;

public class PayableIncludeWorkBean {
    /**
     * OrderId : 7
     * OrderNo : 6EMACZBQ2D2VG
     * Amount : 0.02
     * FinishDtStr : --
     * OrderName : Test 4
     * IsSiemens : false
     * OrderSource : 4
     * OrderSourceStr : 平台下单
     * FinishDt : 0001-01-01T00:00:00
     */

    private int OrderId;
    private String OrderNo;
    private String Amount;
    private String FinishDtStr;
    private String OrderName;
    private boolean IsSiemens;
    /**
     * A numeric source code kept next to OrderSourceStr; the sample pairs 4 with its label.
     * Changing one does not update the other.
     */
    private int OrderSource;
    private String OrderSourceStr;
    /**
     * In the sample, FinishDt holds 0001-01-01T00:00:00 while FinishDtStr shows --. Nothing here
     * formats one into the other, so each has to be read on its own.
     */
    private String FinishDt;

    public String getAmount() {
        return Amount;
    }

    public String getFinishDt() {
        return FinishDt;
    }

    public String getFinishDtStr() {
        return FinishDtStr;
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getOrderName() {
        return OrderName;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getOrderSource() {
        return OrderSource;
    }

    public String getOrderSourceStr() {
        return OrderSourceStr;
    }

    public boolean isIsSiemens() {
        return IsSiemens;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setFinishDt(String finishDt) {
        FinishDt = finishDt;
    }

    public void setFinishDtStr(String finishDtStr) {
        FinishDtStr = finishDtStr;
    }

    public void setIsSiemens(boolean siemens) {
        IsSiemens = siemens;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderSource(int orderSource) {
        OrderSource = orderSource;
    }

    public void setOrderSourceStr(String orderSourceStr) {
        OrderSourceStr = orderSourceStr;
    }
}
