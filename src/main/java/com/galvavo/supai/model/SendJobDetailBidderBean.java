/*
 * Holds bidder and order state for one job-detail entry next to the view type sent to
 * BaseSendJobDetailBean. Two constructors fill different sets of fields, so which getters return
 * real values depends on the constructor used unless the setters fill the rest later.
 */
package com.galvavo.supai.model;

public class SendJobDetailBidderBean extends BaseSendJobDetailBean{
    private int bidderCount;
    private boolean isOverTimeCloseJob;
    /**
     * The only field both constructors assign; it is read with isShowSendNextJob and written with
     * setShowSendNextJob.
     */
    private boolean IsShowSendNextJob;
    private WorkDetailSendRespBean.AccountBean account;
    private WorkDetailSendRespBean.JobApplyOrderBean jobApplyOrder;
    private String JobTitle;

    public WorkDetailSendRespBean.AccountBean getAccount() {
        return account;
    }

    public WorkDetailSendRespBean.JobApplyOrderBean getJobApplyOrder() {
        return jobApplyOrder;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setAccount(WorkDetailSendRespBean.AccountBean account) {
        this.account = account;
    }

    public void setJobApplyOrder(WorkDetailSendRespBean.JobApplyOrderBean jobApplyOrder) {
        this.jobApplyOrder = jobApplyOrder;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    /**
     * Fills account, jobApplyOrder, JobTitle, EasemobGroupId and the three flags. bidderCount
     * stays 0 and isOverTimeCloseJob false because this path never sets them. The parameter
     * IsShowSendNextJob shadows the field, so the this. prefix is needed for the assignment to
     * reach the field.
     */
    public SendJobDetailBidderBean(int viewType, WorkDetailSendRespBean.AccountBean account, WorkDetailSendRespBean.JobApplyOrderBean jobApplyOrder,String jobTitle,String easemobGroupId,boolean IsShowSendNextJob,boolean IsBuyEngineerHandset,String IsHandsetUp) {
        super(viewType);
        this.account = account;
        this.jobApplyOrder = jobApplyOrder;
        JobTitle=jobTitle;
        this.EasemobGroupId =easemobGroupId;
        this.IsShowSendNextJob =IsShowSendNextJob;
        this.IsBuyEngineerHandset =IsBuyEngineerHandset;
        this.IsHandsetUp =IsHandsetUp;
    }

    /**
     * The Boolean accessors drop the Is prefix of their field: IsBuyEngineerHandset is read by
     * isBuyEngineerHandset and written by setBuyEngineerHandset.
     */
    public boolean isBuyEngineerHandset() {
        return IsBuyEngineerHandset;
    }

    public void setBuyEngineerHandset(boolean buyEngineerHandset) {
        IsBuyEngineerHandset = buyEngineerHandset;
    }

    public String getIsHandsetUp() {
        return IsHandsetUp;
    }

    public void setIsHandsetUp(String isHandsetUp) {
        IsHandsetUp = isHandsetUp;
    }

    public boolean isShowSendNextJob() {
        return IsShowSendNextJob;
    }

    public void setShowSendNextJob(boolean showSendNextJob) {
        IsShowSendNextJob = showSendNextJob;
    }

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        this.EasemobGroupId = easemobGroupId;
    }

    private String  EasemobGroupId;
    private boolean IsBuyEngineerHandset;
    /**
     * Held as a String, not a boolean, so callers compare text; it is null whenever the
     * four-argument constructor is used and no setter has run.
     */
    private String IsHandsetUp;

    /**
     * Sets only bidderCount and two flags. account, jobApplyOrder, JobTitle, EasemobGroupId and
     * IsHandsetUp stay null, and IsBuyEngineerHandset stays false.
     */
    public SendJobDetailBidderBean(int viewType, int bidderCount, boolean isOverTimeCloseJob, boolean isShowSendNextJob) {
        super(viewType);
        this.bidderCount = bidderCount;
        this.isOverTimeCloseJob = isOverTimeCloseJob;
        this.IsShowSendNextJob = isShowSendNextJob;
    }

    public int getBidderCount() {
        return bidderCount;
    }

    public boolean isOverTimeCloseJob() {
        return isOverTimeCloseJob;
    }

    public void setBidderCount(int bidderCount) {
        this.bidderCount = bidderCount;
    }

    public void setOverTimeCloseJob(boolean overTimeCloseJob) {
        isOverTimeCloseJob = overTimeCloseJob;
    }
}
