/*
 * Describes one training course in a list: name, cover image, original and current price,
 * duration, enrolment count and course id. It also has a lowercase-named set of fields
 * (dcreateDate, scourseName, scourseNo, scoursePrice, scoverImageUrl, stimeSpan, learnCount,
 * mediaCount). Each field has its own getter and setter and none is computed from another, so
 * CourseName and scourseName, for instance, can hold different values.
 */
package com.galvavo.supai.model;

/**
 * 更多热门训练课程
 */

public class MoreTrainCourseBean {
    /**
     * CourseName : 横河CENTUM VP TCMS卡件安装维护
     * Price : 0.00
     * StudiedNum : 248
     * TrainId : 2364
     */

    private String CourseName;//	课程名称
    private String ImgUrl;//	课程封面
    /**
     * Prices are strings such as 0.00 in the sample, so comparing OriginalCost with Price needs a
     * numeric parse first.
     */
    private String OriginalCost;//	原价
    private String Price;//	现价
    private String dcreateDate;
    private String scourseName;
    private String scourseNo;
    private String scoursePrice;
    private String scoverImageUrl;
    private String stimeSpan;//	课程时长
    /**
     * Primitive ints, so a missing count or id reads as 0; an id of 0 therefore cannot be told
     * apart from an absent one.
     */
    private int StudiedNum;//	报名人数
    private int TrainId;//	课程ID
    /**
     * learnCount and StudiedNum are separate fields, and nothing here keeps them in step.
     */
    private int learnCount;
    private int mediaCount;

    public String getCourseName() {
        return CourseName;
    }

    public String getDcreateDate() {
        return dcreateDate;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public String getOriginalCost() {
        return OriginalCost;
    }

    public String getPrice() {
        return Price;
    }

    public String getScourseName() {
        return scourseName;
    }

    public String getScourseNo() {
        return scourseNo;
    }

    public String getScoursePrice() {
        return scoursePrice;
    }

    public String getScoverImageUrl() {
        return scoverImageUrl;
    }

    public String getStimeSpan() {
        return stimeSpan;
    }

    public int getStudiedNum() {
        return StudiedNum;
    }

    public int getTrainId() {
        return TrainId;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    /**
     * Accessor names capitalise the lowercase fields as written (getDcreateDate,
     * getScoverImageUrl), which gives the bean properties dcreateDate and scoverImageUrl.
     */
    public void setDcreateDate(String dcreateDate) {
        this.dcreateDate = dcreateDate;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setOriginalCost(String originalCost) {
        OriginalCost = originalCost;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setScourseName(String scourseName) {
        this.scourseName = scourseName;
    }

    public void setScourseNo(String scourseNo) {
        this.scourseNo = scourseNo;
    }

    public void setScoursePrice(String scoursePrice) {
        this.scoursePrice = scoursePrice;
    }

    public void setScoverImageUrl(String scoverImageUrl) {
        this.scoverImageUrl = scoverImageUrl;
    }

    public void setStimeSpan(String stimeSpan) {
        this.stimeSpan = stimeSpan;
    }

    public void setStudiedNum(int studiedNum) {
        StudiedNum = studiedNum;
    }

    public void setTrainId(int trainId) {
        TrainId = trainId;
    }
}
