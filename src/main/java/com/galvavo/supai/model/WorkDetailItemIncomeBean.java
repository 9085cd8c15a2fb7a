/*
 * Adds income figures to the item fields of BaseWorkDetailItemBean: daily and total traffic cost,
 * a service cost and daily and total five-star cost, all as strings, plus a list of
 * CommonAdvanceDepositBean entries. Its three constructors only pass their arguments to the
 * matching parent constructors, so item type, group title and divider settings are kept by the
 * parent.
 */
package com.galvavo.supai.model;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkDetailItemIncomeBean extends BaseWorkDetailItemBean {

    private String trafficCostDay;//当日差旅费用
    private String serviceCost;//服务单新增款项
    private String trafficCostTotal;//差旅费合计
    /**
     * fiveStarCostDay and fiveStarCostTotal are strings like the other cost fields and stay null
     * until set.
     */
    private String fiveStarCostDay;
    private String fiveStarCostTotal;

    /**
     * Null until setWorkLogList runs, and the getter hands back this same list.
     */
    private List<CommonAdvanceDepositBean> workLogList;

    public WorkDetailItemIncomeBean(int item_type) {
        super(item_type);
    }

    public String getFiveStarCostDay() {
        return fiveStarCostDay;
    }

    public String getFiveStarCostTotal() {
        return fiveStarCostTotal;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public String getTrafficCostDay() {
        return trafficCostDay;
    }

    public String getTrafficCostTotal() {
        return trafficCostTotal;
    }

    public List<CommonAdvanceDepositBean> getWorkLogList() {
        return workLogList;
    }

    public void setFiveStarCostDay(String fiveStarCostDay) {
        this.fiveStarCostDay = fiveStarCostDay;
    }

    public void setFiveStarCostTotal(String fiveStarCostTotal) {
        this.fiveStarCostTotal = fiveStarCostTotal;
    }

    /**
     * Stores its argument in serviceCost whatever the parameter is called, and getServiceCost
     * returns it.
     */
    public void setServiceCost(String totalProjectCost) {
        this.serviceCost = totalProjectCost;
    }

    public void setTrafficCostDay(String trafficCostDay) {
        this.trafficCostDay = trafficCostDay;
    }

    public void setTrafficCostTotal(String trafficCostTotal) {
        this.trafficCostTotal = trafficCostTotal;
    }

    public void setWorkLogList(List<CommonAdvanceDepositBean> workLogList) {
        this.workLogList = workLogList;
    }

    public WorkDetailItemIncomeBean(int item_type, @NotNull String groupTitle) {
        super(item_type, groupTitle);
    }

    public WorkDetailItemIncomeBean(int item_type, @NotNull String groupTitle, boolean isMainTitle, boolean isNeedDrawDivider) {
        super(item_type, groupTitle, isMainTitle, isNeedDrawDivider);
    }


}
