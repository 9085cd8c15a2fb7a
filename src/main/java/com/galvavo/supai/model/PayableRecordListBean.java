/*
 * Holds one row of the payable record list: invoice id, amount, number, status, dates and order
 * count, with plain getters and setters and no logic. Unlike the detail bean, InvoiceStatus and
 * UserType are Strings here, so a status must be parsed before it is compared with the detail
 * bean's int status.
 */
package com.galvavo.supai.model;

public class PayableRecordListBean {

    private String FinishTime;
    private String InvoiceApplyDt;
    /**
     * InvoiceApplyDt and InvoiceApplyDtStr are independent fields. Setting one never fills or
     * converts the other, so both must be set if both are read.
     */
    private String InvoiceApplyDtStr;
    /**
     * InvoiceId is a primitive int, so a row that was never given an id reports 0.
     */
    private int InvoiceId;
    private String InvoiceMoney;
    private String InvoiceNumber;
    private String InvoiceReturnPaymentsOpDt;
    private String InvoiceStatus;
    private String OrderIds;
    /**
     * OrderNum is not derived from OrderIds; it holds whatever was set, and 0 by default.
     */
    private int OrderNum;
    private String UserType;

    public String getFinishTime() {
        return FinishTime;
    }

    public String getInvoiceApplyDt() {
        return InvoiceApplyDt;
    }

    public String getInvoiceApplyDtStr() {
        return InvoiceApplyDtStr;
    }

    public int getInvoiceId() {
        return InvoiceId;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public String getInvoiceReturnPaymentsOpDt() {
        return InvoiceReturnPaymentsOpDt;
    }

    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public String getOrderIds() {
        return OrderIds;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public String getUserType() {
        return UserType;
    }

    public void setFinishTime(String FinishTime) {
        this.FinishTime = FinishTime;
    }

    public void setInvoiceApplyDt(String InvoiceApplyDt) {
        this.InvoiceApplyDt = InvoiceApplyDt;
    }

    public void setInvoiceApplyDtStr(String InvoiceApplyDtStr) {
        this.InvoiceApplyDtStr = InvoiceApplyDtStr;
    }

    public void setInvoiceId(int InvoiceId) {
        this.InvoiceId = InvoiceId;
    }

    public void setInvoiceMoney(String InvoiceMoney) {
        this.InvoiceMoney = InvoiceMoney;
    }

    public void setInvoiceNumber(String InvoiceNumber) {
        this.InvoiceNumber = InvoiceNumber;
    }

    public void setInvoiceReturnPaymentsOpDt(String InvoiceReturnPaymentsOpDt) {
        this.InvoiceReturnPaymentsOpDt = InvoiceReturnPaymentsOpDt;
    }

    public void setInvoiceStatus(String InvoiceStatus) {
        this.InvoiceStatus = InvoiceStatus;
    }

    public void setOrderIds(String OrderIds) {
        this.OrderIds = OrderIds;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }
}
