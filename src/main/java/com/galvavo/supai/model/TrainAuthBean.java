/*
 * Describes one course item and serves as the element type of TrainAuthRespBean's three course
 * lists. Its field names match the keys of the sample above, plus three extra fields. It has only
 * getters and setters and converts no values.
 */
package com.galvavo.supai.model;

public class TrainAuthBean {

    /**
     * dcreateDate : 2018-04-11
     * nchargeTypeId : 0
     * nmediaFormatId : 1
     * nvipIsFree : 0
     * scourseName : 供应链金融2
     * scourseNo : 68yfcRYrR6VuLtSFUbnjTi
     * scoverImageUrl :
     * sfileUrl :
     * smediaFormat : 1,2
     * stimeSpan : 00:00:00
     */

    private String dcreateDate;
    private int nchargeTypeId;
    private int nmediaFormatId;
    /**
     * An int, not a boolean; the sample shows 0.
     */
    private int nvipIsFree;
    private String scourseName;
    private String scourseNo;
    private String scoverImageUrl;
    private String sfileUrl;
    /**
     * Holds a comma-separated string such as 1,2 in the sample; it is not split here, while
     * nmediaFormatId holds a single int.
     */
    private String smediaFormat;
    /**
     * Kept as text in the 00:00:00 form shown in the sample; no duration parsing happens.
     */
    private String stimeSpan;

    /**
     * mediaCount, brandName and isBuy are not in the sample above; when never set they read 0,
     * null and 0.
     */
    private int mediaCount;
    private String brandName;
    /**
     * An int rather than a boolean, so callers compare it to a number.
     */
    private int isBuy;

    public String getBrandName() {
        return brandName;
    }

    public String getDcreateDate() {
        return dcreateDate;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public int getNchargeTypeId() {
        return nchargeTypeId;
    }

    public int getNmediaFormatId() {
        return nmediaFormatId;
    }

    public int getNvipIsFree() {
        return nvipIsFree;
    }

    public String getScourseName() {
        return scourseName;
    }

    public String getScourseNo() {
        return scourseNo;
    }

    public String getScoverImageUrl() {
        return scoverImageUrl;
    }

    public String getSfileUrl() {
        return sfileUrl;
    }

    public String getSmediaFormat() {
        return smediaFormat;
    }

    public String getStimeSpan() {
        return stimeSpan;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDcreateDate(String dcreateDate) {
        this.dcreateDate = dcreateDate;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setNchargeTypeId(int nchargeTypeId) {
        this.nchargeTypeId = nchargeTypeId;
    }

    public void setNmediaFormatId(int nmediaFormatId) {
        this.nmediaFormatId = nmediaFormatId;
    }

    public void setNvipIsFree(int nvipIsFree) {
        this.nvipIsFree = nvipIsFree;
    }

    public void setScourseName(String scourseName) {
        this.scourseName = scourseName;
    }

    public void setScourseNo(String scourseNo) {
        this.scourseNo = scourseNo;
    }

    public void setScoverImageUrl(String scoverImageUrl) {
        this.scoverImageUrl = scoverImageUrl;
    }

    public void setSfileUrl(String sfileUrl) {
        this.sfileUrl = sfileUrl;
    }

    public void setSmediaFormat(String smediaFormat) {
        this.smediaFormat = smediaFormat;
    }

    public void setStimeSpan(String stimeSpan) {
        this.stimeSpan = stimeSpan;
    }
}
