/*
 * Item of the BaseAcceptJobDetailBean family that carries a visiting time, service person-days and
 * a budget. Each is kept as a string, so no parsing or rounding happens here.
 */
package com.galvavo.supai.model;

public class AcceptJobDetailBaseInfoHeaderBean extends BaseAcceptJobDetailBean {
    private String visitingTime;//上门时间
    private String serviceDateCount;//服务人日
    private String budgetAmount;//预算费用(¥)

    /**
     * Passes only the item type to the superclass and leaves the three strings null for the
     * setters.
     */
    public AcceptJobDetailBaseInfoHeaderBean(int itemType) {
        super(itemType);
    }

    /**
     * Sets all three values at once; the argument order matches the field order, so the strings
     * can be passed in declaration order.
     */
    public AcceptJobDetailBaseInfoHeaderBean(int itemType, String visitingTime, String serviceDateCount,
                                             String budgetAmount) {
        super(itemType);
        this.visitingTime = visitingTime;
        this.serviceDateCount = serviceDateCount;
        this.budgetAmount = budgetAmount;
    }

    public String getBudgetAmount() {
        return budgetAmount;
    }

    public void setBudgetAmount(String budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public String getServiceDateCount() {
        return serviceDateCount;
    }

    public void setServiceDateCount(String serviceDateCount) {
        this.serviceDateCount = serviceDateCount;
    }

    public String getVisitingTime() {
        return visitingTime;
    }

    public void setVisitingTime(String visitingTime) {
        this.visitingTime = visitingTime;
    }
}
