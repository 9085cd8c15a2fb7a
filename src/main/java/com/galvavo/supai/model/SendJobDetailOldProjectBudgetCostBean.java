/*
 * Holds one row of budget figures for a project: a title and three amounts for planned, work-log
 * and paid money. Each is kept as the string it was given, such as 51342.20 for planAmount in the
 * sample. The single constructor needs all four values, and no arithmetic or formatting happens
 * here.
 */
package com.galvavo.supai.model;

public class SendJobDetailOldProjectBudgetCostBean extends BaseSendJobDetailBean {

    /**
     * title : 总金额(不含服务费)
     * planAmount : 51342.20
     * workLogAmount : 50000.00
     * payedAmount : 30000.00
     */
    private String title;
    /**
     * Strings keep the two decimal places of the sample values, such as 50000.00, exactly as
     * received.
     */
    private String planAmount;
    private String workLogAmount;
    private String payedAmount;

    public SendJobDetailOldProjectBudgetCostBean(int type, String title, String planAmount, String workLogAmount, String payedAmount) {
        super(type);
        this.title = title;
        this.planAmount = planAmount;
        this.workLogAmount = workLogAmount;
        this.payedAmount = payedAmount;
    }

    public String getPayedAmount() {
        return payedAmount;
    }

    public String getPlanAmount() {
        return planAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkLogAmount() {
        return workLogAmount;
    }

    public void setPayedAmount(String payedAmount) {
        this.payedAmount = payedAmount;
    }

    public void setPlanAmount(String planAmount) {
        this.planAmount = planAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkLogAmount(String workLogAmount) {
        this.workLogAmount = workLogAmount;
    }
}
