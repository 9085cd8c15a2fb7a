/*
 * Carries one course's detail data as flat fields plus three lists of related items (media, exams,
 * remarks), with one getter and one setter per field and no other behaviour. Flags and counts are
 * stored as ints, while text values, including the price and the date, are stored as Strings, so
 * any parsing or comparison is left to callers. The lists are kept by reference and are null until
 * set, so readers must handle null as well as empty.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CourseDetailRespBean{

    /**
     * scourseNo : string.
     * scourseName : string.
     * scoursePrice : string.
     * nchargeTypeId : 0
     * schargeType : string.
     * sdetailsImageUrl : string.
     * scourseDetails : string.
     * nvipIsFree : 0
     * scourseType : string.
     * mediaCount : 0
     * remarkCount : 0
     * scoverImageUrl : string.
     * isLike : 0
     * isBuy : 0
     */

    private String scourseNo;
    private String scourseName;
    /**
     * Kept as text rather than a number, so arithmetic on the price needs explicit parsing by the
     * caller and can fail on non-numeric values.
     */
    private String scoursePrice;
    private int nchargeTypeId;
    private String schargeType;
    private String sdetailsImageUrl;
    private String scourseDetails;
    /**
     * Int flag rather than boolean; the sample above shows 0, and nothing here limits it to 0 or
     * 1.
     */
    private int nvipIsFree;
    private String scourseType;
    /**
     * These counts are independent of the list sizes: setMediaCount and setRemarkCount never look
     * at courseMediaList or courseRemarkList, so a count and its list can disagree.
     */
    private int mediaCount;
    private int remarkCount;
    private String scoverImageUrl;
    /**
     * Not among the keys listed above; stored as a raw string with no date parsing.
     */
    private String dcreateDate;
    /**
     * Both default to 0 when never set, so an unset value cannot be told apart from an explicit 0.
     */
    private int isLike;
    private int isBuy;
    /**
     * The three lists are stored by reference and remain null until their setters run.
     */
    private List<AnthologyBean> courseMediaList;
    private List<ExamBean> courseExamList;
    private List<CommentBean> courseRemarkList;

    public String getScourseNo() {
        return scourseNo;
    }

    public String getScourseName() {
        return scourseName;
    }

    public String getScoursePrice() {
        return scoursePrice;
    }

    public int getNchargeTypeId() {
        return nchargeTypeId;
    }

    public String getSchargeType() {
        return schargeType;
    }

    public String getSdetailsImageUrl() {
        return sdetailsImageUrl;
    }

    public String getScourseDetails() {
        return scourseDetails;
    }

    public int getNvipIsFree() {
        return nvipIsFree;
    }

    public String getScourseType() {
        return scourseType;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public String getScoverImageUrl() {
        return scoverImageUrl;
    }

    public String getDcreateDate() {
        return dcreateDate;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public List<AnthologyBean> getCourseMediaList() {
        return courseMediaList;
    }

    public List<ExamBean> getCourseExamList() {
        return courseExamList;
    }

    public List<CommentBean> getCourseRemarkList() {
        return courseRemarkList;
    }

    public void setScourseNo(String scourseNo) {
        this.scourseNo = scourseNo;
    }

    public void setScourseName(String scourseName) {
        this.scourseName = scourseName;
    }

    public void setScoursePrice(String scoursePrice) {
        this.scoursePrice = scoursePrice;
    }

    public void setNchargeTypeId(int nchargeTypeId) {
        this.nchargeTypeId = nchargeTypeId;
    }

    public void setSchargeType(String schargeType) {
        this.schargeType = schargeType;
    }

    public void setSdetailsImageUrl(String sdetailsImageUrl) {
        this.sdetailsImageUrl = sdetailsImageUrl;
    }

    public void setScourseDetails(String scourseDetails) {
        this.scourseDetails = scourseDetails;
    }

    public void setNvipIsFree(int nvipIsFree) {
        this.nvipIsFree = nvipIsFree;
    }

    public void setScourseType(String scourseType) {
        this.scourseType = scourseType;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setScoverImageUrl(String scoverImageUrl) {
        this.scoverImageUrl = scoverImageUrl;
    }

    public void setDcreateDate(String dcreateDate) {
        this.dcreateDate = dcreateDate;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setCourseMediaList(List<AnthologyBean> courseMediaList) {
        this.courseMediaList = courseMediaList;
    }

    public void setCourseExamList(List<ExamBean> courseExamList) {
        this.courseExamList = courseExamList;
    }

    public void setCourseRemarkList(List<CommentBean> courseRemarkList) {
        this.courseRemarkList = courseRemarkList;
    }
}
