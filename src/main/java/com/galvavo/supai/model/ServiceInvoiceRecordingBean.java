/*
 * Holds one invoice application record: its id, application time, amount, status label and status
 * code, rejection reason, user type label, file link, order count and an electronic-invoice flag.
 * InvoiceStatus and InvoiceStatusValue arrive as a label and a code side by side, and nothing here
 * keeps them consistent.
 */
package com.galvavo.supai.model;

public class ServiceInvoiceRecordingBean {

    /**
     * InvoiceApplyDtStr : 2019-07-17 10:32:47
     * InvoiceId : 5
     * InvoiceMoney : 400.00
     * InvoiceStatus : 待审核
     * InvoiceStatusValue : 2
     * RefuseReason :
     * UserType : 企业
     * InvoiceFileUrl :
     * OrderNum : 1
     * IsEInvoice : false
     */

    private String InvoiceApplyDtStr;
    private int InvoiceId;
    /**
     * Money as text, such as 400.00; parse it before summing, since string order is not numeric
     * order.
     */
    private String InvoiceMoney;
    private String InvoiceStatus;
    /**
     * Numeric status code kept beside the label. It defaults to 0 when absent, a value that
     * appears with no status in the sample.
     */
    private int InvoiceStatusValue;
    private String RefuseReason;
    /**
     * Unlike the invoice detail response, UserType here is a label string, not an int code.
     */
    private String UserType;
    private String InvoiceFileUrl;
    private int OrderNum;
    /**
     * Exposed as isEInvoice()/setEInvoice(); defaults to false when absent.
     */
    private boolean IsEInvoice;

    public String getInvoiceApplyDtStr() {
        return InvoiceApplyDtStr;
    }

    public int getInvoiceId() {
        return InvoiceId;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public String getInvoiceStatus() {
        return InvoiceStatus;
    }

    public int getInvoiceStatusValue() {
        return InvoiceStatusValue;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public String getUserType() {
        return UserType;
    }

    public String getInvoiceFileUrl() {
        return InvoiceFileUrl;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public boolean isEInvoice() {
        return IsEInvoice;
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

    public void setInvoiceStatus(String InvoiceStatus) {
        this.InvoiceStatus = InvoiceStatus;
    }

    public void setInvoiceStatusValue(int InvoiceStatusValue) {
        this.InvoiceStatusValue = InvoiceStatusValue;
    }

    public void setRefuseReason(String RefuseReason) {
        this.RefuseReason = RefuseReason;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public void setInvoiceFileUrl(String InvoiceFileUrl) {
        this.InvoiceFileUrl = InvoiceFileUrl;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public void setEInvoice(boolean EInvoice) {
        IsEInvoice = EInvoice;
    }
}
