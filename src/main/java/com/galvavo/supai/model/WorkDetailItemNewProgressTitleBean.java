/*
 * Holds an engineer header item: id, name, score, phone, chat group id, a LatLng position,
 * progress status and time strings, and an isSelect flag that starts false. It has the same fields
 * as WorkDetailItemMapBean.EngineerLocationBean but extends BaseWorkDetailItemBean, so it fits
 * anywhere a BaseWorkDetailItemBean is expected. Its constructors only forward their arguments to
 * the parent.
 */
package com.galvavo.supai.model;

import com.amap.api.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

public class WorkDetailItemNewProgressTitleBean extends BaseWorkDetailItemBean {

    private int engineerId;
    private String engineerName;
    private String engineerScore;
    private String phone;
    //工程师动态状态
    private String progressStatus;
    //工程师变更时间
    private String progressTime;
    /**
     * Null until setChatGroupId runs, and no format is checked.
     */
    private String chatGroupId;
    /**
     * Uses the AMap SDK LatLng type and is null until setEngineerLocationPoint runs.
     */
    private LatLng engineerLocationPoint;
    /**
     * Starts false on each instance, and only setSelect changes it.
     */
    private boolean isSelect = false;

    public WorkDetailItemNewProgressTitleBean(int item_type) {
        super(item_type);
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public int getEngineerId() {
        return engineerId;
    }

    public LatLng getEngineerLocationPoint() {
        return engineerLocationPoint;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public String getEngineerScore() {
        return engineerScore;
    }

    public String getPhone() {
        return phone;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public String getProgressTime() {
        return progressTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setEngineerId(int engineerId) {
        this.engineerId = engineerId;
    }

    public void setEngineerLocationPoint(LatLng engineerLocationPoint) {
        this.engineerLocationPoint = engineerLocationPoint;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public void setEngineerScore(String engineerScore) {
        this.engineerScore = engineerScore;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the string as given, with no conversion to the int form used by
     * WorkDetailItemNewProgressBean.
     */
    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public void setProgressTime(String progressTime) {
        this.progressTime = progressTime;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public WorkDetailItemNewProgressTitleBean(int item_type, @NotNull String groupTitle) {
        super(item_type, groupTitle);
    }

    public WorkDetailItemNewProgressTitleBean(int item_type, @NotNull String groupTitle, boolean isMainTitle, boolean isNeedDrawDivider) {
        super(item_type, groupTitle, isMainTitle, isNeedDrawDivider);
    }
}
