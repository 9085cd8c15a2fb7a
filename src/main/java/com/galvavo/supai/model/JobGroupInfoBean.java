/*
 * Holds a job's group details (job id and number, close reason, group name and nickname, product
 * strings, estimated start and end values in two forms, a description, a member list and a group
 * status int) and makes them Parcelable so they can move between Android components. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order that differs from declaration
 * order, so any added field must go at the same spot in both. Members are written as a typed list,
 * so IMChatGroupBean must itself be Parcelable with a CREATOR.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JobGroupInfoBean implements Parcelable {

    private int JobId;
    private String JobNo;
    /**
     * The field, getter and setter all use the spelling CloseReaon, so a rename must touch all
     * three.
     */
    private String CloseReaon;

    public String getCloseReaon() {
        return CloseReaon;
    }

    public void setCloseReaon(String closeReaon) {
        CloseReaon = closeReaon;
    }
    public int getEaseMobImGroupStatus() {
        return EaseMobImGroupStatus;
    }

    public void setEaseMobImGroupStatus(int easeMobImGroupStatus) {
        EaseMobImGroupStatus = easeMobImGroupStatus;
    }

    /**
     * Declared apart from the other fields but written and read last in the parcel, after Members;
     * position in the class has no effect on parcel order.
     */
    private int EaseMobImGroupStatus;

    private String GroupName;
    private String GroupNickName;
    private List<String> ProductStrs;
    /**
     * Each estimated time is stored twice, raw and in a Str form; the two are set independently
     * and nothing here derives one from the other.
     */
    private String EstimateExecuteDtStart;
    private String EstimateExecuteDtStartStr;
    private String EstimateExecuteDtEnd;
    private String EstimateExecuteDtEndStr;
    //任务工单描述
    private String JobDescription;
    /**
     * An ArrayList of IMChatGroupBean, matching the type that createTypedArrayList returns in the
     * Parcel constructor.
     */
    private ArrayList<IMChatGroupBean> Members;


    public List<String> getProductStrs() {
        return ProductStrs;
    }

    public void setProductStrs(List<String> productStrs) {
        ProductStrs = productStrs;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }


    public String getEstimateExecuteDtStartStr() {
        return EstimateExecuteDtStartStr;
    }

    public void setEstimateExecuteDtStartStr(String estimateExecuteDtStartStr) {
        EstimateExecuteDtStartStr = estimateExecuteDtStartStr;
    }

    public String getEstimateExecuteDtEndStr() {
        return EstimateExecuteDtEndStr;
    }

    public void setEstimateExecuteDtEndStr(String estimateExecuteDtEndStr) {
        EstimateExecuteDtEndStr = estimateExecuteDtEndStr;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public String getJobNo() {
        return JobNo;
    }

    public void setJobNo(String JobNo) {
        this.JobNo = JobNo;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupNickName() {
        return GroupNickName;
    }

    public void setGroupNickName(String GroupNickName) {
        this.GroupNickName = GroupNickName;
    }

    public String getEstimateExecuteDtStart() {
        return EstimateExecuteDtStart;
    }

    public void setEstimateExecuteDtStart(String EstimateExecuteDtStart) {
        this.EstimateExecuteDtStart = EstimateExecuteDtStart;
    }

    public String getEstimateExecuteDtEnd() {
        return EstimateExecuteDtEnd;
    }

    public void setEstimateExecuteDtEnd(String EstimateExecuteDtEnd) {
        this.EstimateExecuteDtEnd = EstimateExecuteDtEnd;
    }

    public ArrayList<IMChatGroupBean> getMembers() {
        return Members;
    }

    public void setMembers(ArrayList<IMChatGroupBean> Members) {
        this.Members = Members;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.JobId);
        dest.writeString(this.JobNo);
        dest.writeString(this.CloseReaon);
        dest.writeString(this.GroupName);
        dest.writeString(this.GroupNickName);
        // writeStringList and writeTypedList write a length prefix, with -1 for a null list, so
        // the matching create calls give back null rather than an empty list.
        dest.writeStringList(this.ProductStrs);
        dest.writeString(this.EstimateExecuteDtStart);
        dest.writeString(this.EstimateExecuteDtStartStr);
        dest.writeString(this.EstimateExecuteDtEnd);
        dest.writeString(this.EstimateExecuteDtEndStr);
        dest.writeString(this.JobDescription);
        // Each member is written through its own writeToParcel, which is why IMChatGroupBean has
        // to be Parcelable.
        dest.writeTypedList(this.Members);
        dest.writeInt(this.EaseMobImGroupStatus);
    }

    public JobGroupInfoBean() {
    }

    protected JobGroupInfoBean(Parcel in) {
        this.JobId = in.readInt();
        this.JobNo = in.readString();
        this.CloseReaon = in.readString();
        this.GroupName = in.readString();
        this.GroupNickName = in.readString();
        this.ProductStrs = in.createStringArrayList();
        this.EstimateExecuteDtStart = in.readString();
        this.EstimateExecuteDtStartStr = in.readString();
        this.EstimateExecuteDtEnd = in.readString();
        this.EstimateExecuteDtEndStr = in.readString();
        this.JobDescription = in.readString();
        // Rebuilds members with IMChatGroupBean.CREATOR, so that class's read order must match its
        // own writeToParcel, just as this class's does.
        this.Members = in.createTypedArrayList(IMChatGroupBean.CREATOR);
        this.EaseMobImGroupStatus = in.readInt();
    }

    /**
     * Used by Parcel and Bundle readers to rebuild the object through the protected constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<JobGroupInfoBean> CREATOR = new Parcelable.Creator<JobGroupInfoBean>() {
        @Override
        public JobGroupInfoBean createFromParcel(Parcel source) {
            return new JobGroupInfoBean(source);
        }

        @Override
        public JobGroupInfoBean[] newArray(int size) {
            return new JobGroupInfoBean[size];
        }
    };
}
