/*
 * Represents one selectable row and carries it between Android components as a Parcelable. A row
 * holds an id and text, plus an optional key, sort number, creation time and two levels of
 * industry id and name. There are two independent selection markers: the int isSelect and the
 * boolean IsChecked. Each has its own accessors, and neither is ever set from the other.
 * writeToParcel and the Parcel constructor share one fixed field order, which CREATOR relies on to
 * rebuild instances.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ListSelectBean implements Parcelable {

    /**
     * Declared ahead of the fields, which is harmless. For parcelling, only the order of calls
     * inside writeToParcel and the Parcel constructor matters.
     */
    public static final Parcelable.Creator<ListSelectBean> CREATOR = new Parcelable.Creator<ListSelectBean>() {
        @Override
        public ListSelectBean createFromParcel(Parcel source) {
            return new ListSelectBean(source);
        }

        @Override
        public ListSelectBean[] newArray(int size) {
            return new ListSelectBean[size];
        }
    };
    /** * 0是默认选择 1是选中*/
    private int isSelect =0;
    private int Id;
    private String Content;
    private int ServiceProblemId;
    /**
     * Both isChecked() and isIsChecked() read this one field. Both setChecked and setIsChecked
     * write it, so each pair is interchangeable.
     */
    private boolean  IsChecked;//当前接口状态
    private int  SortNo;
    private String CreateTime;
    /**
     * Set only by the (content, key) constructor or by setKey. It stays null otherwise.
     */
    private String key ;
    private int FirstLevelIndustryId;
    private String FirstLevelIndustryName;
    private int SecondIndustryId;
    private String SecondIndustryName;
    /**
     * Leaves isSelect at its initializer 0, the other ints at 0 and all strings null.
     */
    public ListSelectBean() {

    }
    /**
     * Fills only Id and Content. The key, the industry fields and the rest keep their defaults.
     */
    public ListSelectBean(int id, String content) {
        Id = id;
        Content = content;
    }

    /**
     * Fills only Content and key. Id stays 0, so rows built this way all share the same Id.
     */
    public ListSelectBean(String content, String key) {
        Content = content;
        this.key = key;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getFirstLevelIndustryId() {
        return FirstLevelIndustryId;
    }

    public String getFirstLevelIndustryName() {
        return FirstLevelIndustryName;
    }

    public int getId() {
        return Id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getKey() {
        return key;
    }

    public int getSecondIndustryId() {
        return SecondIndustryId;
    }

    public String getSecondIndustryName() {
        return SecondIndustryName;
    }

    public int getServiceProblemId() {
        return ServiceProblemId;
    }

    public int getSortNo() {
        return SortNo;
    }

    /**
     * Returns the same field as isIsChecked().
     */
    public boolean isChecked() {
        return IsChecked;
    }

    public boolean isIsChecked() {
        return IsChecked;
    }

    public void setChecked(boolean checked) {
        IsChecked = checked;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setFirstLevelIndustryId(int firstLevelIndustryId) {
        FirstLevelIndustryId = firstLevelIndustryId;
    }

    public void setFirstLevelIndustryName(String firstLevelIndustryName) {
        FirstLevelIndustryName = firstLevelIndustryName;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsChecked(boolean isChecked) {
        IsChecked = isChecked;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSecondIndustryId(int secondIndustryId) {
        SecondIndustryId = secondIndustryId;
    }

    public void setSecondIndustryName(String secondIndustryName) {
        SecondIndustryName = secondIndustryName;
    }

    public void setServiceProblemId(int serviceProblemId) {
        ServiceProblemId = serviceProblemId;
    }

    public void setSortNo(int sortNo) {
        SortNo = sortNo;
    }

    @Override
    public String toString() {
        return "ListSelectBean{" +
                "isSelect=" + isSelect +
                ", Id=" + Id +
                ", ServiceProblemId=" + ServiceProblemId +
                ", Content='" + Content + '\'' +
                ", IsChecked=" + IsChecked +
                ", SortNo=" + SortNo +
                ", CreateTime='" + CreateTime + '\'' +
                ", key='" + key + '\'' +
                ", FirstLevelIndustryId=" + FirstLevelIndustryId +
                ", FirstLevelIndustryName='" + FirstLevelIndustryName + '\'' +
                ", SecondIndustryId=" + SecondIndustryId +
                ", SecondIndustryName='" + SecondIndustryName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isSelect);
        dest.writeInt(this.Id);
        dest.writeInt(this.ServiceProblemId);
        dest.writeString(this.Content);
        dest.writeByte(this.IsChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.SortNo);
        dest.writeString(this.CreateTime);
        dest.writeString(this.key);
        dest.writeInt(this.FirstLevelIndustryId);
        dest.writeString(this.FirstLevelIndustryName);
        dest.writeInt(this.SecondIndustryId);
        dest.writeString(this.SecondIndustryName);
    }

    /**
     * Mirrors writeToParcel read for read. isSelect is overwritten from the Parcel, so its 0
     * initializer holds only for beans made by the other constructors.
     */
    protected ListSelectBean(Parcel in) {
        this.isSelect = in.readInt();
        this.Id = in.readInt();
        this.ServiceProblemId = in.readInt();
        this.Content = in.readString();
        // Any nonzero byte reads back as true.
        this.IsChecked = in.readByte() != 0;
        this.SortNo = in.readInt();
        this.CreateTime = in.readString();
        this.key = in.readString();
        this.FirstLevelIndustryId = in.readInt();
        this.FirstLevelIndustryName = in.readString();
        this.SecondIndustryId = in.readInt();
        this.SecondIndustryName = in.readString();
    }

}
