/*
 * Describes one course catalog item: ids, a media type, an image, an address, a name, a remark, a
 * duration, a read marker and whether it is the current item. The address is kept in the form it
 * was set and only passed through AesUtils.decrypt when read, so every getCourseAddr call decrypts
 * again and nothing is cached.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.utils.AesUtils;

public class CatalogBean {

    private int cfID;
    private int courseId;
    private int mediaType;
    private int isCurrentItem=0;    //区分是否是当前课程：0否，1是
    private String cfImageS, courseAddr, courseCfName, courseRemark, duration;
    /**
     * isRead is a String rather than a flag, so any check against it compares string values.
     */
    private String isRead;

    public int getCfID() {
        return cfID;
    }

    public void setCfID(int cfID) {
        this.cfID = cfID;
    }    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }


    public String getCfImageS() {
        return cfImageS;
    }

    public void setCfImageS(String cfImageS) {
        this.cfImageS = cfImageS;
    }

    /**
     * Returns the decrypted form while setCourseAddr stores its argument unchanged, so
     * setCourseAddr(getCourseAddr()) would store plain text that the next get then decrypts a
     * second time.
     */
    public String getCourseAddr() {
        return AesUtils.decrypt(courseAddr);
    }

    public void setCourseAddr(String courseAddr) {
        this.courseAddr = courseAddr;
    }

    public String getCourseCfName() {
        return courseCfName;
    }

    public void setCourseCfName(String courseCfName) {
        this.courseCfName = courseCfName;
    }

    public String getCourseRemark() {
        return courseRemark;
    }

    public void setCourseRemark(String courseRemark) {
        this.courseRemark = courseRemark;
    }


    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getIsCurrentItem() {
        return isCurrentItem;
    }

    public void setIsCurrentItem(int isCurrentItem) {
        this.isCurrentItem = isCurrentItem;
    }


}
