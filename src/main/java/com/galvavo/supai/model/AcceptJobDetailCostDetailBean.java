/*
 * Item of the BaseAcceptJobDetailBean family that holds a cost breakdown: amounts kept as strings,
 * a title, a list of cost items and two display flags. Both flags are plain booleans that start
 * false, and nothing in the class ties them to the amounts.
 */
package com.galvavo.supai.model;

import java.util.List;

public class AcceptJobDetailCostDetailBean extends BaseAcceptJobDetailBean {

    /**
     * Exposed as isOpen and setOpen; it starts false unless the three-argument constructor sets
     * it.
     */
    private boolean isOpen;
    private String title;
    private String serviceAmount;//	服务费用(¥)
    private String totalAmount;//	合计
    /**
     * SettlementAmount and SettlementTax start with capitals, so their setters can assign without
     * this, because the lowercase parameter names do not clash.
     */
    private String SettlementAmount;//实际结算价格
    private String SettlementTax;//地区增值税
    private String subsidyAmount;//	现场补贴和扣款
    private boolean isShowSubsidyDeductionCost;
    private List<JobDetailCostItemBean> ticketList;//	费用列表

    /**
     * Leaves both flags false and every amount, the title and ticketList null.
     */
    public AcceptJobDetailCostDetailBean(int itemType) {
        super(itemType);
    }

    /**
     * Sets the open flag and the title, while the amounts and the list stay null for later
     * setters.
     */
    public AcceptJobDetailCostDetailBean(int itemType, boolean isOpen, String title) {
        super(itemType);
        this.isOpen = isOpen;
        this.title = title;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getSettlementAmount() {
        return SettlementAmount;
    }

    public void setSettlementAmount(String settlementAmount) {
        SettlementAmount = settlementAmount;
    }

    public String getSettlementTax() {
        return SettlementTax;
    }

    public void setSettlementTax(String settlementTax) {
        SettlementTax = settlementTax;
    }

    public boolean isShowSubsidyDeductionCost() {
        return isShowSubsidyDeductionCost;
    }

    public void setShowSubsidyDeductionCost(boolean showSubsidyDeductionCost) {
        isShowSubsidyDeductionCost = showSubsidyDeductionCost;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setSubsidyAmount(String subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public List<JobDetailCostItemBean> getTicketList() {
        return ticketList;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setTicketList(List<JobDetailCostItemBean> ticketList) {
        this.ticketList = ticketList;
    }
}
