/*
 * Holds three strings for a job-detail header entry, namely visiting time, service date count and
 * budget amount, next to the view type handed to BaseSendJobDetailBean. One constructor sets all
 * three at once; the other leaves them null for the setters.
 */
package com.galvavo.supai.model;

public class SendJobDetailBaseInfoHeaderBean extends BaseSendJobDetailBean{
    private String visitingTime;

    public String getBudgetAmount() {
        return budgetAmount;
    }

    public String getServiceDateCount() {
        return serviceDateCount;
    }

    public String getVisitingTime() {
        return visitingTime;
    }

    public void setBudgetAmount(String budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public void setServiceDateCount(String serviceDateCount) {
        this.serviceDateCount = serviceDateCount;
    }

    public void setVisitingTime(String visitingTime) {
        this.visitingTime = visitingTime;
    }

    private String serviceDateCount;
    private String budgetAmount;
    /**
     * Passes viewType to the base constructor first, as Java requires, then stores the three
     * strings verbatim; nothing here parses or formats them.
     */
    public SendJobDetailBaseInfoHeaderBean(int viewType, String visitingTime, String serviceDateCount, String budgetAmount) {
        super(viewType);
        this.visitingTime = visitingTime;
        this.serviceDateCount = serviceDateCount;
        this.budgetAmount = budgetAmount;
    }

    /**
     * Leaves visitingTime, serviceDateCount and budgetAmount null, so each getter returns null
     * until its setter runs.
     */
    public SendJobDetailBaseInfoHeaderBean(int viewType) {
        super(viewType);

    }
}
