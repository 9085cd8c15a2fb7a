/*
 * Holds the cost entry of a job detail next to the view type given to BaseSendJobDetailBean: a
 * free flag, a total and title, several breakdown amounts with their titles, and two lists.
 * Amounts are Strings stored as given, and nothing here adds them up or formats them. Only isFree,
 * totalAmount and title can come from a constructor; everything else is filled by setters.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendJobDetailBudgetCostBean extends BaseSendJobDetailBean{

    public boolean isFree() {
        return isFree;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTitle() {
        return title;
    }

    private boolean isFree;
    private String totalAmount;

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    /**
     * Sets only the headline values. payDepositAmount, roadAmount, couponAmount, serviceAmount,
     * both title strings, logList and appendAmountList remain null until their setters run.
     */
    public SendJobDetailBudgetCostBean(int viewType, boolean isFree, String totalAmount, String title) {
        super(viewType);
        this.isFree = isFree;
        this.totalAmount = totalAmount;
        this.title = title;
    }


    /**
     * Each breakdown amount is an independent String. Nothing checks that, for example,
     * serviceAmount plus roadAmount minus couponAmount equals totalAmount; any such relation must
     * hold in the values callers pass in.
     */
    private String payDepositAmount;
    private String roadAmount;
    private String couponAmount;
    private String serviceAmount;
    private String roadAmountTitle;
    private String couponAmountTitle;

    public List<CommonAdvanceDepositBean> getLogList() {
        return logList;
    }

    public void setLogList(List<CommonAdvanceDepositBean> logList) {
        this.logList = logList;
    }

    /**
     * Null until setLogList is called. The getter returns this same reference, so changes to the
     * returned list alter the bean.
     */
    private List<CommonAdvanceDepositBean> logList;

    public String getPayDepositAmount() {
        return payDepositAmount;
    }

    public String getRoadAmount() {
        return roadAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getRoadAmountTitle() {
        return roadAmountTitle;
    }

    public String getCouponAmountTitle() {
        return couponAmountTitle;
    }

    public void setPayDepositAmount(String payDepositAmount) {
        this.payDepositAmount = payDepositAmount;
    }

    public void setRoadAmount(String roadAmount) {
        this.roadAmount = roadAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setRoadAmountTitle(String roadAmountTitle) {
        this.roadAmountTitle = roadAmountTitle;
    }

    public void setCouponAmountTitle(String couponAmountTitle) {
        this.couponAmountTitle = couponAmountTitle;
    }

    /**
     * Null until setAppendAmountList is called; the strings are kept in the order of the list
     * passed in.
     */
    private List<String> appendAmountList;

    public List<String> getAppendAmountList() {
        return appendAmountList;
    }

    public void setAppendAmountList(List<String> appendAmountList) {
        this.appendAmountList = appendAmountList;
    }

    /**
     * Assigns false explicitly, which matches the field's default, so isFree() reads false until
     * setFree(true). totalAmount and title stay null here.
     */
    public SendJobDetailBudgetCostBean(int viewType) {
        super(viewType);
        this.isFree = false;

    }
}
