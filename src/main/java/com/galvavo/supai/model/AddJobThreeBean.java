/*
 * Carries a job id, pay id, job number and four flags: IsProjectJob, IsBindSendJobMiniPro,
 * IsNeedPayUrgentAmount and IsNeedPayDeposit. writeToParcel writes the values, CREATOR calls the
 * Parcel constructor to read them back, and readFromParcel refills an existing object the same
 * way.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so it can be passed between Android components. writeToParcel writes JobId, PayId,
 * JobNo and then four flag bytes, and both readers must consume them in exactly that order.
 */
public class AddJobThreeBean implements Parcelable {


    private int JobId;

    private int PayId;

    private String JobNo;

    private boolean IsProjectJob;

    private boolean IsBindSendJobMiniPro;

    private boolean IsNeedPayUrgentAmount;

    public int getJobId() {
        return JobId;
    }

    public String getJobNo() {
        return JobNo;
    }

    public int getPayId() {
        return PayId;
    }

    public boolean isBindSendJobMiniPro() {
        return IsBindSendJobMiniPro;
    }

    public boolean isNeedPayDeposit() {
        return IsNeedPayDeposit;
    }

    public boolean isNeedPayUrgentAmount() {
        return IsNeedPayUrgentAmount;
    }

    public boolean isProjectJob() {
        return IsProjectJob;
    }

    /**
     * Overwrites every field, so values set earlier are lost; it reads the same sequence as the
     * Parcel constructor, and a change to one must be made to the other and to writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        JobId = in.readInt();
        PayId = in.readInt();
        JobNo = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0, so a true flag comes
        // back as true.
        IsProjectJob = in.readByte() != 0;
        IsBindSendJobMiniPro = in.readByte() != 0;
        IsNeedPayUrgentAmount = in.readByte() != 0;
        IsNeedPayDeposit = in.readByte() != 0;
    }

    /**
     * 是否需要支付保证金 true：是 false：否
     */
    private boolean IsNeedPayDeposit;


    public void setBindSendJobMiniPro(boolean bindSendJobMiniPro) {
        IsBindSendJobMiniPro = bindSendJobMiniPro;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setJobNo(String jobNo) {
        JobNo = jobNo;
    }

    public void setNeedPayDeposit(boolean needPayDeposit) {
        IsNeedPayDeposit = needPayDeposit;
    }

    public void setNeedPayUrgentAmount(boolean needPayUrgentAmount) {
        IsNeedPayUrgentAmount = needPayUrgentAmount;
    }

    public void setPayId(int payId) {
        PayId = payId;
    }

    public void setProjectJob(boolean projectJob) {
        IsProjectJob = projectJob;
    }

    public AddJobThreeBean() {
    }

    protected AddJobThreeBean(Parcel in) {
        JobId = in.readInt();
        PayId = in.readInt();
        JobNo = in.readString();
        IsProjectJob = in.readByte() != 0;
        IsBindSendJobMiniPro = in.readByte() != 0;
        IsNeedPayUrgentAmount = in.readByte() != 0;
        IsNeedPayDeposit = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object, so it must stay
     * public static final.
     */
    public static final Creator<AddJobThreeBean> CREATOR = new Creator<AddJobThreeBean>() {
        @Override
        public AddJobThreeBean createFromParcel(Parcel in) {
            return new AddJobThreeBean(in);
        }

        @Override
        public AddJobThreeBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new AddJobThreeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument i is not used, so the written layout never varies.
        parcel.writeInt(JobId);
        parcel.writeInt(PayId);
        parcel.writeString(JobNo);
        parcel.writeByte((byte) (IsProjectJob ? 1 : 0));
        parcel.writeByte((byte) (IsBindSendJobMiniPro ? 1 : 0));
        parcel.writeByte((byte) (IsNeedPayUrgentAmount ? 1 : 0));
        parcel.writeByte((byte) (IsNeedPayDeposit ? 1 : 0));
    }

}
