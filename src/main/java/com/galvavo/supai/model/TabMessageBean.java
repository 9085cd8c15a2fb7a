/*
 * Holds one message entry, the element type of TabMessageResBean.DataBean's MsgData, with text
 * fields, several int ids and codes, and an IsNew flag. It has only getters and setters, so an int
 * that is never set reads 0, a string null and IsNew false.
 */
package com.galvavo.supai.model;

public class TabMessageBean {
    /**
     * Kept as text; no date parsing happens here.
     */
    private String CreateDate;
    private String MsgContent;
    private String MsgTitle;
    private String UrlLink;
    private int MsgId;
    private int MsgType;
    private int IsAddJob;
    private int JobId;
    private int JobType;
    /**
     * Read and written through isNew and setNew, not through names built from the field.
     */
    private boolean IsNew;

    public String getCreateDate() {
        return CreateDate;
    }

    public int getIsAddJob() {
        return IsAddJob;
    }

    public int getJobId() {
        return JobId;
    }

    public int getJobType() {
        return JobType;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public int getMsgId() {
        return MsgId;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public int getMsgType() {
        return MsgType;
    }

    public String getUrlLink() {
        return UrlLink;
    }

    public boolean isNew() {
        return IsNew;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setIsAddJob(int isAddJob) {
        IsAddJob = isAddJob;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setJobType(int jobType) {
        JobType = jobType;
    }

    public void setMsgContent(String msgContent) {
        MsgContent = msgContent;
    }

    public void setMsgId(int msgId) {
        MsgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        MsgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        MsgType = msgType;
    }

    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

    public void setUrlLink(String urlLink) {
        UrlLink = urlLink;
    }
}
