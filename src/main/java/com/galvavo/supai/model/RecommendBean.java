/*
 * Holds one entry of a recommendation list: an itemType tag that separates two kinds of entry,
 * person and job fields, and two lists of RecommendChildBean for brands and product categories.
 * itemType starts as ITEM_TYPE_NORMAL, the only field with a default other than null, 0 or false,
 * so a bean built without setItemType counts as the normal kind. All other members only store and
 * return values.
 */
package com.galvavo.supai.model;

import java.util.List;

public class RecommendBean {
    /**
     * Values for itemType: 1 marks the normal kind and 2 the pay kind; a new bean reads 1 until
     * setItemType changes it.
     */
    public final static int ITEM_TYPE_NORMAL = 1;
    public final static int ITEM_TYPE_PAY = 2;
    private int itemType=ITEM_TYPE_NORMAL;
    private int ApplyOrderId;
    private String AuthTag;
    /**
     * Both lists stay null until set, so callers must handle null as well as an empty list before
     * iterating.
     */
    private List<RecommendChildBean> BrandList;
    private String Distance;
    private String HeadImg;
    /**
     * Read through isBid and written through setBid rather than a getIsBid/setIsBid pair; reads
     * false until set.
     */
    private boolean IsBid;
    private String JobContent;
    private String JobTitle;
    private String JobYear;
    private List<RecommendChildBean> ProductCategoryList;
    private int RowNum;
    private String TrueName;
    private int UserId;
    private String WorkYearCount;
    private String UserHandset;
    //    是否可使用道具个数
    private int canUsePropCount;
    /**
     * Amount held as text, so arithmetic on it needs parsing and a null check.
     */
    private String urgentAmount;

    public int getApplyOrderId() {
        return ApplyOrderId;
    }

    public String getAuthTag() {
        return AuthTag;
    }

    public List<RecommendChildBean> getBrandList() {
        return BrandList;
    }

    public int getCanUsePropCount() {
        return canUsePropCount;
    }

    public String getDistance() {
        return Distance;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public int getItemType() {
        return itemType;
    }

    public String getJobContent() {
        return JobContent;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public String getJobYear() {
        return JobYear;
    }

    public List<RecommendChildBean> getProductCategoryList() {
        return ProductCategoryList;
    }

    public int getRowNum() {
        return RowNum;
    }

    public String getTrueName() {
        return TrueName;
    }

    public String getUrgentAmount() {
        return urgentAmount;
    }

    public String getUserHandset() {
        return UserHandset;
    }

    public int getUserId() {
        return UserId;
    }

    public String getWorkYearCount() {
        return WorkYearCount;
    }

    public boolean isBid() {
        return IsBid;
    }

    public void setApplyOrderId(int ApplyOrderId) {
        this.ApplyOrderId = ApplyOrderId;
    }

    public void setAuthTag(String AuthTag) {
        this.AuthTag = AuthTag;
    }

    public void setBid(boolean bid) {
        IsBid = bid;
    }

    public void setBrandList(List<RecommendChildBean> BrandList) {
        this.BrandList = BrandList;
    }

    public void setCanUsePropCount(int canUsePropCount) {
        this.canUsePropCount = canUsePropCount;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    /**
     * Accepts any int; nothing limits it to ITEM_TYPE_NORMAL or ITEM_TYPE_PAY, so a value such as
     * 3 is stored as is.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJobContent(String JobContent) {
        this.JobContent = JobContent;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public void setJobYear(String JobYear) {
        this.JobYear = JobYear;
    }

    public void setProductCategoryList(List<RecommendChildBean> ProductCategoryList) {
        this.ProductCategoryList = ProductCategoryList;
    }

    public void setRowNum(int RowNum) {
        this.RowNum = RowNum;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public void setUrgentAmount(String urgentAmount) {
        this.urgentAmount = urgentAmount;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment already targets
     * the field without this.
     */
    public void setUserHandset(String userHandset) {
        UserHandset = userHandset;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setWorkYearCount(String WorkYearCount) {
        this.WorkYearCount = WorkYearCount;
    }
}
