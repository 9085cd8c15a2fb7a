/*
 * Holds the cost item for a paused service in the job detail: title, an expanded flag, an amount
 * and a remark, with the item type kept by the base class. The full constructor sets all four; the
 * short one leaves the strings null and the flag false.
 */
package com.galvavo.supai.model;

/*
 * 工单详情-暂停服务费用
 */
public class AcceptJobDetailStopCostBean extends BaseAcceptJobDetailBean {

    private String title;//	标题
    private boolean isOpen;//	是否展开
    /**
     * Stored as text, not a number, so its formatting is whatever the caller sets.
     */
    private String amount;//	金额
    private String remark;//	备注


    public AcceptJobDetailStopCostBean(int itemType) {
        super(itemType);
    }

    public AcceptJobDetailStopCostBean(int itemType, String title, boolean isOpen, String amount, String remark) {
        super(itemType);
        this.title = title;
        this.isOpen = isOpen;
        this.amount = amount;
        this.remark = remark;
    }


    public String getAmount() {
        return amount;
    }


    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }


    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
