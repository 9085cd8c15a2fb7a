/*
 * Describes one expandable report block: a title, an open flag, and two DetailInfoBean snapshots,
 * origData and useData. Each snapshot holds an engineer log list, a job id, a pickJobSence value
 * and the report text. The outer bean passes the type int to BaseSendJobDetailBean and only stores
 * references. Nothing here copies origData into useData or compares the two.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendJobDetailReportBean extends BaseSendJobDetailBean {

    /**
     * isOpen : false
     * title : 汇报1
     * origData : {"engineerLogList":[],"jobId":0,"pickJobSence":0,"reportContent":""}
     * useData : {"engineerLogList":[{"abnormalCount":3,"addTime":"2018-11-13 18:59:08","amount":990,"extraList":[],"isEngineer":true,"jobLogId":10559,"logId":1572,"remark":"444","serviceOneHour":0,"totalAmount":5000}],"jobId":561,"pickJobSence":1,"reportContent":"汇报内容"}
     */
    private boolean isOpen;
    private String title;
    /**
     * Separate from useData only if callers pass different instances. If the same object is passed
     * for both, edits made through one show through the other.
     */
    private DetailInfoBean origData;
    private DetailInfoBean useData;


    /**
     * Sets isOpen to false, the value a boolean field already has by default, and leaves title,
     * origData and useData null.
     */
    public SendJobDetailReportBean(int type) {
        super(type);
        isOpen = false;
    }

    public SendJobDetailReportBean(int type, boolean isOpen, String title, DetailInfoBean origData, DetailInfoBean useData) {
        super(type);
        this.isOpen = isOpen;
        this.title = title;
        this.origData = origData;
        this.useData = useData;
    }

    public DetailInfoBean getOrigData() {
        return origData;
    }

    public String getTitle() {
        return title;
    }

    public DetailInfoBean getUseData() {
        return useData;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOrigData(DetailInfoBean origData) {
        this.origData = origData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseData(DetailInfoBean useData) {
        this.useData = useData;
    }

    /**
     * Plain holder for one report's data. When not set, jobId and pickJobSence default to 0 and
     * the list and the text default to null.
     */
    public static class DetailInfoBean {
        /**
         * engineerLogList : []
         * jobId : 0
         * pickJobSence : 0
         * reportContent :
         */

        private List<ServiceReportEngineerLogBean> engineerLogList;
        private int jobId;
        private int pickJobSence;
        private String reportContent;

        public List<ServiceReportEngineerLogBean> getEngineerLogList() {
            return engineerLogList;
        }

        public int getJobId() {
            return jobId;
        }

        public int getPickJobSence() {
            return pickJobSence;
        }

        public String getReportContent() {
            return reportContent;
        }

        public void setEngineerLogList(List<ServiceReportEngineerLogBean> engineerLogList) {
            this.engineerLogList = engineerLogList;
        }

        public void setJobId(int jobId) {
            this.jobId = jobId;
        }

        public void setPickJobSence(int pickJobSence) {
            this.pickJobSence = pickJobSence;
        }

        public void setReportContent(String reportContent) {
            this.reportContent = reportContent;
        }
    }
}
