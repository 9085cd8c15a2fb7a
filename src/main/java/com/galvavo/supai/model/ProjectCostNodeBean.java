/*
 * Describes one payment stage of a project, with its amounts, status text and two flags: whether
 * it can be paid and whether a paid amount is shown. The full constructor sets every field, the
 * five-argument one sets only the identifying and display fields, and the no-argument one sets
 * nothing, leaving the rest to setters. All money values are strings, so any sum or comparison
 * needs the caller to parse them.
 */
package com.galvavo.supai.model;

public class ProjectCostNodeBean {
    private int id;//	费用节点id
    /**
     * noteType and noteTypeName are set independently, so nothing ties, say, noteType 2 to its
     * matching name.
     */
    private int noteType;//	1:初始金 2:过程金3：尾款
    private String noteTypeName;//初始金 过程金 尾款
    private String amount;//	费用金额
    private String payStatusName;//	支付状态名称
    private boolean isCanPay;// 是否可支付
    private String endTime;//	结束时间
    private String payAmount;//	支付金额
    private String realPayAmount;//真实支付金额

    /**
     * 是否显示付款
     */
    private boolean isShowRealPay = false;

    public ProjectCostNodeBean(int id, int noteType, String noteTypeName, String amount, String payStatusName, boolean isCanPay, String endTime, String payAmount, String realPayAmount, boolean isShowRealPay) {
        this.id = id;
        this.noteType = noteType;
        this.noteTypeName = noteTypeName;
        this.amount = amount;
        this.payStatusName = payStatusName;
        this.isCanPay = isCanPay;
        this.endTime = endTime;
        this.payAmount = payAmount;
        this.realPayAmount = realPayAmount;
        this.isShowRealPay = isShowRealPay;
    }

    /**
     * Leaves isCanPay and isShowRealPay false and endTime, payAmount and realPayAmount null, so a
     * node made this way reads as not payable until setters change it.
     */
    public ProjectCostNodeBean(int id, int noteType, String noteTypeName, String amount, String payStatusName) {
        this.id = id;
        this.noteType = noteType;
        this.noteTypeName = noteTypeName;
        this.amount = amount;
        this.payStatusName = payStatusName;
    }

    public ProjectCostNodeBean() {
    }

    public String getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getNoteType() {
        return noteType;
    }

    public String getNoteTypeName() {
        return noteTypeName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public String getRealPayAmount() {
        return realPayAmount;
    }

    /**
     * The boolean accessors keep the field names, but the setters drop the prefix: isCanPay()
     * pairs with setCanPay, and isShowRealPay() pairs with setShowRealPay.
     */
    public boolean isCanPay() {
        return isCanPay;
    }

    public boolean isShowRealPay() {
        return isShowRealPay;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCanPay(boolean canPay) {
        isCanPay = canPay;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public void setNoteTypeName(String noteTypeName) {
        this.noteTypeName = noteTypeName;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public void setRealPayAmount(String realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public void setShowRealPay(boolean showRealPay) {
        isShowRealPay = showRealPay;
    }
}
