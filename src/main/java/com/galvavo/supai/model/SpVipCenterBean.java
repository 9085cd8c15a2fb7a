package com.galvavo.supai.model;

/**
 * Holds one price option with id, amounts, discount, category names and a continuous-pay flag. It
 * also carries an int isSelect that starts at 0. Amounts and discount are strings, so no
 * arithmetic or consistency check between OriginalAmount, RealAmount and DiscountRate happens
 * here.
 */
public class SpVipCenterBean {
    private String DiscountRate;
    private int Id;
    private boolean IsContinuousPay;
    private String MemberCategory;
    private String MemberCategoryName;
    private String OriginalAmount;
    private String RealAmount;
    private String Remark;
    private String SetMealTypeName;

    /**
     * Returns the int selection marker. Being an int, it can hold any value, not just 0 and 1.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Explicitly initialised to 0, the same as Java's default. It is declared after its accessors,
     * which has no effect on behaviour.
     */
    private int isSelect=0;

    public String getDiscountRate() {
        return DiscountRate;
    }

    public int getId() {
        return Id;
    }

    public String getMemberCategory() {
        return MemberCategory;
    }

    public String getMemberCategoryName() {
        return MemberCategoryName;
    }

    public String getOriginalAmount() {
        return OriginalAmount;
    }

    public String getRealAmount() {
        return RealAmount;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSetMealTypeName() {
        return SetMealTypeName;
    }

    /**
     * The field IsContinuousPay is exposed as property "continuousPay" through
     * isContinuousPay/setContinuousPay.
     */
    public boolean isContinuousPay() {
        return IsContinuousPay;
    }

    public void setContinuousPay(boolean continuousPay) {
        IsContinuousPay = continuousPay;
    }

    public void setDiscountRate(String discountRate) {
        DiscountRate = discountRate;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMemberCategory(String memberCategory) {
        MemberCategory = memberCategory;
    }

    public void setMemberCategoryName(String memberCategoryName) {
        MemberCategoryName = memberCategoryName;
    }

    public void setOriginalAmount(String originalAmount) {
        OriginalAmount = originalAmount;
    }

    public void setRealAmount(String realAmount) {
        RealAmount = realAmount;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSetMealTypeName(String setMealTypeName) {
        SetMealTypeName = setMealTypeName;
    }
}
