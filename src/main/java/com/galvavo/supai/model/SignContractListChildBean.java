package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one contract list entry and can pass it between Android components through the
 * Parcelable mechanism. writeToParcel flattens the fields, and the protected Parcel constructor,
 * called by CREATOR, rebuilds them. The two must read and write the same fields in the same order
 * with the same types. Plain getters and setters expose the fields with no checks.
 */
public class SignContractListChildBean implements Parcelable {

    /**
     * Int fields default to 0 when never set, and that 0 is what gets written to the parcel.
     */
    private int Id;
    private String ContractTemplateId;
    private String ContractName;
    private String ContractNum;
    private String TianweiContractId;
    private String ContractFileUrl;
    private int SigningProgress;
    private String StartTime;
    private String EndTime;
    private String CreateTime;
    private String ContractStatusName;

    public String getContractFileUrl() {
        return ContractFileUrl;
    }

    public String getContractName() {
        return ContractName;
    }

    public String getContractNum() {
        return ContractNum;
    }

    public String getContractStatusName() {
        return ContractStatusName;
    }

    public String getContractTemplateId() {
        return ContractTemplateId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public int getSigningProgress() {
        return SigningProgress;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getTianweiContractId() {
        return TianweiContractId;
    }

    public void setContractFileUrl(String ContractFileUrl) {
        this.ContractFileUrl = ContractFileUrl;
    }

    public void setContractName(String ContractName) {
        this.ContractName = ContractName;
    }

    public void setContractNum(String ContractNum) {
        this.ContractNum = ContractNum;
    }

    public void setContractStatusName(String ContractStatusName) {
        this.ContractStatusName = ContractStatusName;
    }

    public void setContractTemplateId(String ContractTemplateId) {
        this.ContractTemplateId = ContractTemplateId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setSigningProgress(int SigningProgress) {
        this.SigningProgress = SigningProgress;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public void setTianweiContractId(String TianweiContractId) {
        this.TianweiContractId = TianweiContractId;
    }

    /**
     * Public no-arg constructor, needed because a second constructor is declared. Java would
     * otherwise provide none.
     */
    public SignContractListChildBean() {
    }

    /**
     * Returns 0 because only ints and strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.ContractTemplateId);
        dest.writeString(this.ContractName);
        dest.writeString(this.ContractNum);
        dest.writeString(this.TianweiContractId);
        dest.writeString(this.ContractFileUrl);
        dest.writeInt(this.SigningProgress);
        dest.writeString(this.StartTime);
        dest.writeString(this.EndTime);
        dest.writeString(this.CreateTime);
        dest.writeString(this.ContractStatusName);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Adding, removing or reordering a field
     * on one side without the other shifts every later value. For example, if SigningProgress were
     * skipped here, StartTime would receive the next string and the int would be misread.
     */
    protected SignContractListChildBean(Parcel in) {
        this.Id = in.readInt();
        this.ContractTemplateId = in.readString();
        this.ContractName = in.readString();
        this.ContractNum = in.readString();
        this.TianweiContractId = in.readString();
        this.ContractFileUrl = in.readString();
        this.SigningProgress = in.readInt();
        this.StartTime = in.readString();
        this.EndTime = in.readString();
        this.CreateTime = in.readString();
        this.ContractStatusName = in.readString();
    }

    /**
     * Android requires this public static field named CREATOR to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<SignContractListChildBean> CREATOR = new Parcelable.Creator<SignContractListChildBean>() {
        @Override
        public SignContractListChildBean createFromParcel(Parcel source) {
            return new SignContractListChildBean(source);
        }

        @Override
        public SignContractListChildBean[] newArray(int size) {
            return new SignContractListChildBean[size];
        }
    };
}
