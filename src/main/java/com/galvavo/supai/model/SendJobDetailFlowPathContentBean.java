/*
 * Holds one step of a job's progress flow: ids for the progress record and the job, a step number,
 * a status int, a title, a remark and a time string. All values enter through the eight-argument
 * constructor or the setters and leave unchanged through the getters. The time stays a string and
 * is never parsed.
 */
package com.galvavo.supai.model;

public class SendJobDetailFlowPathContentBean extends BaseSendJobDetailBean {

    /**
     * ProgressId : 2
     * JobId : 525
     * StepNum : 1
     * Status : 0
     * Title : 发布雇主需求，选定意向工程师
     * Remark : 发布雇主需求，选定了意向工程师
     * Time : 2018-11-13 13:58:14
     */
    private int progressId;
    private int jobId;
    private int stepNum;
    private int status;
    private String title;
    private String remark;
    private String time;

    /**
     * With only the type set, the int fields start at 0 and the strings at null, so a step number
     * or status of 0 cannot be told apart from an unset one.
     */
    public SendJobDetailFlowPathContentBean(int type) {
        super(type);
    }

    public int getJobId() {
        return jobId;
    }

    public int getProgressId() {
        return progressId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getStepNum() {
        return stepNum;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setProgressId(int progressId) {
        this.progressId = progressId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies each argument into the field of the same name; no value is checked.
     */
    public SendJobDetailFlowPathContentBean(int type, int progressId, int jobId, int stepNum, int status, String title, String remark, String time) {
        super(type);
        this.progressId = progressId;
        this.jobId = jobId;
        this.stepNum = stepNum;
        this.status = status;
        this.title = title;
        this.remark = remark;
        this.time = time;
    }
}
