/*
 * Carries a map item as a BaseWorkDetailItemBean subtype, holding one service location and a list
 * of engineer entries. The constructors only forward their arguments to the parent. Positions use
 * the LatLng type from the AMap map SDK. Each EngineerLocationBean holds contact, score and
 * progress strings and an isSelect flag that starts false and changes only through setSelect, so
 * selection state lives in the entries themselves rather than in this item.
 */
package com.galvavo.supai.model;

import com.amap.api.maps.model.LatLng;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkDetailItemMapBean extends BaseWorkDetailItemBean {

    /**
     * Null until set, so code that places a marker from it must check for null first.
     */
    private LatLng  serviceLocationPoint;
    /**
     * Null rather than empty until set. The getter returns this same list, so toggling isSelect on
     * an entry obtained through it changes this item's data.
     */
    private List<EngineerLocationBean> engineerLocations;

    public WorkDetailItemMapBean(int item_type) {
        super(item_type);
    }

    public List<EngineerLocationBean> getEngineerLocations() {
        return engineerLocations;
    }

    public LatLng getServiceLocationPoint() {
        return serviceLocationPoint;
    }


    public void setEngineerLocations(List<EngineerLocationBean> engineerLocations) {
        this.engineerLocations = engineerLocations;
    }

    public void setServiceLocationPoint(LatLng serviceLocationPoint) {
        this.serviceLocationPoint = serviceLocationPoint;
    }


    public WorkDetailItemMapBean(int item_type, @NotNull String groupTitle) {
        super(item_type, groupTitle);
    }

    public WorkDetailItemMapBean(int item_type, @NotNull String groupTitle, boolean isMainTitle, boolean isNeedDrawDivider) {
        super(item_type, groupTitle, isMainTitle, isNeedDrawDivider);
    }

    /**
     * Static nested class, so entries can be created without a map item instance.
     */
    public static class EngineerLocationBean{
        private String chatGroupId;

        private int engineerId;
        /**
         * Each engineer's own position, held independently of serviceLocationPoint.
         */
        private LatLng engineerLocationPoint;
        private String engineerName;
        /**
         * The score is a string rather than a number, so comparing or sorting engineers by it
         * needs parsing.
         */
        private String engineerScore;
        private String phone;
        //工程师动态状态
        private String progressStatus;
        //工程师变更时间
        private String progressTime;
        /**
         * The boolean named isSelect yields the accessor pair isSelect() and setSelect(boolean),
         * and it is false for every new entry.
         */
        private boolean isSelect = false;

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

        public void setProgressStatus(String progressStatus) {
            this.progressStatus = progressStatus;
        }

        public void setProgressTime(String progressTime) {
            this.progressTime = progressTime;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
