package com.galvavo.supai.model;

/**
 * Holds the details of one job as strings plus an int JobId, with plain accessors and no checks.
 * JobId defaults to 0 and the strings to null when absent. Budget and work time are text, so
 * callers parse them if they need numbers or dates.
 */
public class SpChatJobPoolDetailRowBean {

    private String JobAddress;
    private String JobBudget;
    private String JobDomain;
    private int JobId;
    private String JobTitle;
    private String JobWorkTime;

    public String getJobAddress() {
        return JobAddress;
    }

    public String getJobBudget() {
        return JobBudget;
    }

    public String getJobDomain() {
        return JobDomain;
    }

    public int getJobId() {
        return JobId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public String getJobWorkTime() {
        return JobWorkTime;
    }

    public void setJobAddress(String JobAddress) {
        this.JobAddress = JobAddress;
    }

    public void setJobBudget(String JobBudget) {
        this.JobBudget = JobBudget;
    }

    public void setJobDomain(String JobDomain) {
        this.JobDomain = JobDomain;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public void setJobWorkTime(String JobWorkTime) {
        this.JobWorkTime = JobWorkTime;
    }
}
