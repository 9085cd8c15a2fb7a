/*
 * Item of the BaseAcceptJobDetailBean family that holds a projected income figure. It has a title,
 * a breakdown of service, traffic and five-star bonus costs kept as strings, and a list of
 * CommonAdvanceDepositBean work-log entries. Values are stored as given, so no totals are computed
 * here.
 */
package com.galvavo.supai.model;

import java.util.List;

public class AcceptJobDetailPredictIncomeBean extends BaseAcceptJobDetailBean {
    private String title;//标题
    /**
     * Set only by the three-argument constructor or setAmount; no code here derives it from the
     * cost breakdown fields.
     */
    private String amount;
    private String serviceCost;//服务费（¥）
    private String trafficCostTotal;//累积交通费（¥）
    private String trafficCostDay;//每天交通费（¥）
    private String fiveStarCostTotal;//累积五星好评奖金（¥）
    private String fiveStarCostDay;//每天五星好评奖金（¥）
    private List<CommonAdvanceDepositBean> workLogList;

    /**
     * Leaves every string and workLogList null.
     */
    public AcceptJobDetailPredictIncomeBean(int itemType) {
        super(itemType);
    }

    /**
     * Fills only the title and amount; the daily and cumulative costs stay null until set.
     */
    public AcceptJobDetailPredictIncomeBean(int itemType, String title, String amount) {
        super(itemType);
        this.title = title;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFiveStarCostDay() {
        return fiveStarCostDay;
    }

    public void setFiveStarCostDay(String fiveStarCostDay) {
        this.fiveStarCostDay = fiveStarCostDay;
    }

    public String getFiveStarCostTotal() {
        return fiveStarCostTotal;
    }

    public void setFiveStarCostTotal(String fiveStarCostTotal) {
        this.fiveStarCostTotal = fiveStarCostTotal;
    }

    public List<CommonAdvanceDepositBean> getWorkLogList() {
        return workLogList;
    }

    /**
     * Stores the list reference without copying it, so the caller and this bean share one list.
     */
    public void setWorkLogList(List<CommonAdvanceDepositBean> workLogList) {
        this.workLogList = workLogList;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrafficCostDay() {
        return trafficCostDay;
    }

    public void setTrafficCostDay(String trafficCostDay) {
        this.trafficCostDay = trafficCostDay;
    }

    public String getTrafficCostTotal() {
        return trafficCostTotal;
    }

    public void setTrafficCostTotal(String trafficCostTotal) {
        this.trafficCostTotal = trafficCostTotal;
    }
}
