/*
 * Holds one comment record: its key, the course number and news id it belongs to, the author's
 * face, nickname, id and type, the remark, a like marker, and creation, update and display times.
 * Every time field is a String stored as set, so timeShow is not computed from createTime or
 * updateTime here. isLike is an int rather than a boolean and reads as 0 when unset.
 */
package com.galvavo.supai.model;

public class CommentBean {
    /**
     * pkid is an int while scourseNo and newsId are Strings, so those two references are compared
     * as text, not as numbers.
     */
    private int pkid;
    private String scourseNo;
    private String newsId;
    private String face;
    private String remark;
    private int userId;
    private int userType;
    private String nickname;
    private String createTime;
    private int isLike;
    private String timeShow;
    private String updateTime;

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public String getScourseNo() {
        return scourseNo;
    }

    public void setScourseNo(String scourseNo) {
        this.scourseNo = scourseNo;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
