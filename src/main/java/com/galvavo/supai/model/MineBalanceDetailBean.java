/*
 * Models one row of a balance history: where and when a transaction happened, its amount, status,
 * invoice and transaction numbers, a display title and a numeric ShowType. Every value except
 * ShowType is a string and is stored exactly as set, with no parsing or formatting.
 */
package com.galvavo.supai.model;

/**
 * 余额明细
 */
public class MineBalanceDetailBean {

    /*==============================================================
     *                 0邀请码  1买单奖励  2来自好友奖励  3消费
     ===============================================================*/
    private String City;//市
    private String Content;//内容
    private String InvoiceNumber;//发票编号
    private String JobNo;//:交易单号,
    /**
     * Held as text, so totals or comparisons need a numeric parse first, and any formatting is
     * whatever the source supplied.
     */
    private String Money;//明细金额
    private String PayStatus;//状态
    private String Province;//省
    /**
     * 如果是邀请奖励，显示为XX邀请，XX充值。
     * 如果是充值，充值金额XX
     * 如果是下单，为内容字段
     */
    private String Title;
    /**
     * Date and time are kept in two separate strings that nothing here joins or validates, so a
     * caller building a timestamp has to combine both.
     */
    private String TradeDate;//交易日期
    private String TradeTime;//:交易时间的：时分
    /**
     * TradeType is a string while ShowType is an int; the two are stored independently and nothing
     * keeps them consistent.
     */
    private String TradeType;//明细类型
    /**
     * Defaults to 0 when never set, which is also the first listed code, so an unset row cannot be
     * told apart from that code.
     */
    private int ShowType;//明细类型   0邀请码  1买单奖励  2来自好友奖励  3消费

    public String getCity() {
        return City;
    }

    public String getContent() {
        return Content;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public String getJobNo() {
        return JobNo;
    }

    public String getMoney() {
        return Money;
    }

    public String getPayStatus() {
        return PayStatus;
    }

    public String getProvince() {
        return Province;
    }

    public int getShowType() {
        return ShowType;
    }

    public String getTitle() {
        return Title;
    }

    public String getTradeDate() {
        return TradeDate;
    }

    public String getTradeTime() {
        return TradeTime;
    }

    public String getTradeType() {
        return TradeType;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public void setJobNo(String jobNo) {
        JobNo = jobNo;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public void setPayStatus(String payStatus) {
        PayStatus = payStatus;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTradeDate(String tradeDate) {
        TradeDate = tradeDate;
    }

    public void setTradeTime(String tradeTime) {
        TradeTime = tradeTime;
    }

    public void setTradeType(String tradeType) {
        TradeType = tradeType;
    }
}
