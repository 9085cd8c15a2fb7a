/*
 * Holds one service work-log entry (WorkLogId, WorkTime, EngineerCount, Remark, CompanyId) and
 * implements Android's Parcelable so it can travel in a Parcel. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkDetailServiceLogBean implements Parcelable {


    /**
     * WorkLogId : 1
     * WorkTime : 2018-08-25 21:00
     * EngineerCount : 2
     * Remark : 啊是大阿斯顿牟
     * CompanyId
     */

    private int    WorkLogId;
    private String WorkTime;
    private int    EngineerCount;
    private String Remark;
    private int CompanyId;

    public int getWorkLogId() {
        return WorkLogId;
    }

    public void setWorkLogId(int WorkLogId) {
        this.WorkLogId = WorkLogId;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(String WorkTime) {
        this.WorkTime = WorkTime;
    }

    public int getEngineerCount() {
        return EngineerCount;
    }

    public void setEngineerCount(int EngineerCount) {
        this.EngineerCount = EngineerCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, int, string, int. For example, writing 1, "t", 2, "r", 5 reads
        // back through the constructor as WorkLogId 1, WorkTime "t", EngineerCount 2, Remark "r",
        // CompanyId 5; a mismatch would misassign fields.
        dest.writeInt(this.WorkLogId);
        dest.writeString(this.WorkTime);
        dest.writeInt(this.EngineerCount);
        dest.writeString(this.Remark);
        dest.writeInt(this.CompanyId);
    }

    public WorkDetailServiceLogBean() {
    }

    protected WorkDetailServiceLogBean(Parcel in) {
        this.WorkLogId = in.readInt();
        this.WorkTime = in.readString();
        this.EngineerCount = in.readInt();
        this.Remark = in.readString();
        this.CompanyId = in.readInt();
    }

    /**
     * Android finds this unmarshaller through the public static CREATOR field, so its name must
     * stay as it is.
     */
    public static final Parcelable.Creator<WorkDetailServiceLogBean> CREATOR = new Parcelable.Creator<WorkDetailServiceLogBean>() {
        @Override
        public WorkDetailServiceLogBean createFromParcel(Parcel source) {
            return new WorkDetailServiceLogBean(source);
        }

        @Override
        public WorkDetailServiceLogBean[] newArray(int size) {
            return new WorkDetailServiceLogBean[size];
        }
    };
}
