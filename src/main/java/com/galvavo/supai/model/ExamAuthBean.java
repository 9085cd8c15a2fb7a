/*
 * Describes one authorization item that can be marked as a title row through isTitle, which starts
 * at 0. It holds int ids for brand, ksType, field, pkid, product and sort; Integer grades, paper
 * category, resoultId and status, which are null until set; and strings for paper number, title
 * and four id lists. The three constructors set nothing, the title, or isTitle with the title.
 * toString writes every field into one line.
 */
package com.galvavo.supai.model;

public class ExamAuthBean {
    //是否 title
    private int isTitle = 0;

    //科目
    private int brandId;
    //方向
    private int ksType;
    //方向
    private int fieldId;
    private int pkid;
    private int productId;
    private int sort;
    /**
     * These four fields are Integer, not int, so their getters return null when unset; unboxing
     * such a value into an int throws NullPointerException.
     */
    private Integer grades;
    private Integer npaperCategory;
    private Integer resoultId;
    private String spaperNo;
    private Integer status;
    //标题
    private String title;
    /**
     * sfieldIds, sproductIds, sthreeProductIds and stwoProductIds are plain strings; nothing here
     * splits or parses them.
     */
    private String sfieldIds;
    private String sproductIds;
    private String sthreeProductIds;
    private String stwoProductIds;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Integer getGrades() {
        return grades;
    }

    public void setGrades(Integer grades) {
        this.grades = grades;
    }

    public Integer getNpaperCategory() {
        return npaperCategory;
    }

    public void setNpaperCategory(Integer npaperCategory) {
        this.npaperCategory = npaperCategory;
    }

    public Integer getResoultId() {
        return resoultId;
    }

    public void setResoultId(Integer resoultId) {
        this.resoultId = resoultId;
    }

    public String getSpaperNo() {
        return spaperNo;
    }

    public void setSpaperNo(String spaperNo) {
        this.spaperNo = spaperNo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSfieldIds() {
        return sfieldIds;
    }

    public void setSfieldIds(String sfieldIds) {
        this.sfieldIds = sfieldIds;
    }

    public String getSproductIds() {
        return sproductIds;
    }

    public void setSproductIds(String sproductIds) {
        this.sproductIds = sproductIds;
    }

    public String getSthreeProductIds() {
        return sthreeProductIds;
    }

    public void setSthreeProductIds(String sthreeProductIds) {
        this.sthreeProductIds = sthreeProductIds;
    }

    public String getStwoProductIds() {
        return stwoProductIds;
    }

    public void setStwoProductIds(String stwoProductIds) {
        this.stwoProductIds = stwoProductIds;
    }

    /**
     * All int fields stay 0, including isTitle, and every Integer and String stays null.
     */
    public ExamAuthBean() {
    }

    public int getIsTitle() {
        return isTitle;
    }

    public void setIsTitle(int isTitle) {
        this.isTitle = isTitle;
    }

    /**
     * Only title is set; isTitle keeps its initial 0.
     */
    public ExamAuthBean(String title) {
        this.title = title;
    }

    /**
     * The only constructor that sets isTitle, so a title row can be created in one call.
     */
    public ExamAuthBean(int isTitle, String title) {
        this.isTitle = isTitle;
        this.title = title;
    }

    public int getKsType() {
        return ksType;
    }

    public void setKsType(int ksType) {
        this.ksType = ksType;
    }

    /**
     * Quotes the string fields, so an unset string prints as the text null inside quotes, for
     * example spaperNo='null'. Unset Integer fields print as null without quotes.
     */
    @Override
    public String toString() {
        return "ExamAuthBean{" +
                "isTitle=" + isTitle +
                ", grades=" + grades +
                ", npaperCategory=" + npaperCategory +
                ", resoultId=" + resoultId +
                ", spaperNo='" + spaperNo + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", brandId=" + brandId +
                ", fieldId=" + fieldId +
                ", pkid=" + pkid +
                ", productId=" + productId +
                ", sfieldIds='" + sfieldIds + '\'' +
                ", sort=" + sort +
                ", sproductIds='" + sproductIds + '\'' +
                ", sthreeProductIds='" + sthreeProductIds + '\'' +
                ", stwoProductIds='" + stwoProductIds + '\'' +
                '}';
    }
}
