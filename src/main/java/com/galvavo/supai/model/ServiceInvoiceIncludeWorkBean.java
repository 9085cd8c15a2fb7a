/*
 * Holds one work order line that can be included in an invoice: an amount, the finish time as two
 * strings, an order name and number, and an order source code with its label. Values are stored as
 * given. OrderSource and OrderSourceStr are set independently, and nothing here derives the label
 * from the code, so both must be filled.
 */
package com.galvavo.supai.model;

public class ServiceInvoiceIncludeWorkBean {

    /**
     * Amount : 50.00
     * FinishDt : 2019-07-16 19:06
     * FinishDtStr : 2019-07-16 19:06
     * OrderName : 内容 北京市内50积分
     * OrderNo : 1906403BJN1097012
     * OrderSource : 2
     * OrderSourceStr : 故障维修平台
     */

    private String Amount;
    /**
     * FinishDt and FinishDtStr are separate strings. In the response bean's sample they can
     * differ, with one carrying a time and the other only a date.
     */
    private String FinishDt;
    private String FinishDtStr;
    private String OrderName;
    private String OrderNo;
    /**
     * Int code that defaults to 0 when absent.
     */
    private int OrderSource;
    private String OrderSourceStr;

    public String getAmount() {
        return Amount;
    }

    public String getFinishDt() {
        return FinishDt;
    }

    public String getFinishDtStr() {
        return FinishDtStr;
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

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public void setFinishDt(String FinishDt) {
        this.FinishDt = FinishDt;
    }

    public void setFinishDtStr(String FinishDtStr) {
        this.FinishDtStr = FinishDtStr;
    }

    public void setOrderName(String OrderName) {
        this.OrderName = OrderName;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public void setOrderSource(int OrderSource) {
        this.OrderSource = OrderSource;
    }

    public void setOrderSourceStr(String OrderSourceStr) {
        this.OrderSourceStr = OrderSourceStr;
    }
}
