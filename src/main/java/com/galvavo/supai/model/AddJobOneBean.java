/*
 * Holds a job id and two flags, one for a special problem and one for a B2B project job, each with
 * a getter and setter; all default to 0 or false.
 */
package com.galvavo.supai.model;

public class AddJobOneBean {

    //是否有特殊问题
    private boolean IsHasSpecialProblem;
    private boolean IsB2BProjectJob;

    private int JobId;

    public int getJobId() {
        return JobId;
    }

    public boolean isB2BProjectJob() {
        return IsB2BProjectJob;
    }

    public boolean isHasSpecialProblem() {
        return IsHasSpecialProblem;
    }

    public void setB2BProjectJob(boolean b2BProjectJob) {
        IsB2BProjectJob = b2BProjectJob;
    }

    public void setHasSpecialProblem(boolean hasSpecialProblem) {
        IsHasSpecialProblem = hasSpecialProblem;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }
}
