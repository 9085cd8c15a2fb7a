/*
 * Item of the BaseAcceptJobDetailBean family that describes one step of a job's progress, with two
 * ids, a step number, a status code and three strings.
 */
package com.galvavo.supai.model;

public class AcceptJobDetailFlowPathContentBean extends BaseAcceptJobDetailBean {
    private int progressId;
    private int jobId;
    private int stepNum;//步骤
    private int status;//状态
    private String title;//标题，步骤名称
    private String remark;//内容描述
    private String time;//时间

    /**
     * Single-argument form that leaves the ids and numbers at 0 and the strings null.
     */
    public AcceptJobDetailFlowPathContentBean(int itemType) {
        super(itemType);
    }

    /**
     * Arguments run itemType, progressId, jobId, stepNum and status, then title, remark and time.
     * The first five are all ints, so swapping two of them still compiles and silently stores
     * wrong values. For example, (t, 11, 42, 3, 1, ...) gives progressId 11, jobId 42, stepNum 3
     * and status 1.
     */
    public AcceptJobDetailFlowPathContentBean(int itemType, int progressId, int jobId, int stepNum, int status, String title, String remark, String time) {
        super(itemType);
        this.progressId = progressId;
        this.jobId = jobId;
        this.stepNum = stepNum;
        this.status = status;
        this.title = title;
        this.remark = remark;
        this.time = time;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getProgressId() {
        return progressId;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
