/*
 * Holds one project case, tagged by itemType, which is ITEM_TYPE_DATA unless a caller picks
 * ITEM_TYPE_ADD, and can be passed between Android components as a Parcel. writeToParcel and the
 * Parcel constructor must list the sixteen values in the same order, starting with itemType, so
 * the tag survives the trip. Apart from the tag, the class only stores and returns values. Dates
 * and the amount are kept as strings without parsing.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectCaseBean implements Parcelable {
    /**
     * The two values itemType is meant to take; setItemType and the int constructor do not reject
     * other ints.
     */
    public static final int ITEM_TYPE_DATA = 1;
    public static final int ITEM_TYPE_ADD = 2;
    /**
     * Defaults to ITEM_TYPE_DATA, so beans made by the no-argument constructor count as data
     * entries.
     */
    private int itemType = ITEM_TYPE_DATA;

    private int Id;//项目Id
    private String ProjectName;//项目名称
    private String IndustryName;//行业name
    private int IndustryId;//行业Id
    private  int ServiceTypeId;//服务名称Id
    private String ServiceTypeName;//服务名称
    private String StartTime;//开始时间
    private String EndTime;//截止时间

    private String ServiceDesc;//服务描述

    private String ProjectCompany;//下单企业名称
    /**
     * The amount is held as text, so any arithmetic needs the caller to parse it; a null value is
     * written and read back as null.
     */
    private String projectamount;//项目金额,

    /**
     * Each name field sits next to its id but is set separately, so keeping an id and its name
     * consistent is up to the caller.
     */
    private int twoProductId;//	二级分类id
    private String twoProductName;
    private int threeProductId;//	三级分类id
    private String threeProductName;

    public ProjectCaseBean() {
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public int getIndustryId() {
        return IndustryId;
    }

    public String getIndustryName() {
        return IndustryName;
    }

    public int getItemType() {
        return itemType;
    }

    public String getProjectCompany() {
        return ProjectCompany;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getProjectamount() {
        return projectamount;
    }

    public String getServiceDesc() {
        return ServiceDesc;
    }

    public int getServiceTypeId() {
        return ServiceTypeId;
    }

    public String getServiceTypeName() {
        return ServiceTypeName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getThreeProductId() {
        return threeProductId;
    }

    public String getThreeProductName() {
        return threeProductName;
    }

    public int getTwoProductId() {
        return twoProductId;
    }

    public String getTwoProductName() {
        return twoProductName;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIndustryId(int industryId) {
        IndustryId = industryId;
    }

    public void setIndustryName(String industryName) {
        IndustryName = industryName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setProjectCompany(String projectCompany) {
        ProjectCompany = projectCompany;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setProjectamount(String projectamount) {
        this.projectamount = projectamount;
    }

    public void setServiceDesc(String serviceDesc) {
        ServiceDesc = serviceDesc;
    }

    public void setServiceTypeId(int serviceTypeId) {
        ServiceTypeId = serviceTypeId;
    }

    public void setServiceTypeName(String serviceTypeName) {
        ServiceTypeName = serviceTypeName;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setThreeProductId(int threeProductId) {
        this.threeProductId = threeProductId;
    }

    public void setThreeProductName(String threeProductName) {
        this.threeProductName = threeProductName;
    }

    public void setTwoProductId(int twoProductId) {
        this.twoProductId = twoProductId;
    }

    public void setTwoProductName(String twoProductName) {
        this.twoProductName = twoProductName;
    }

    /**
     * Android uses this field to rebuild beans through the Parcel constructor and to size arrays
     * for bulk reads.
     */
    public static final Creator<ProjectCaseBean> CREATOR = new Creator<ProjectCaseBean>() {
        @Override
        public ProjectCaseBean createFromParcel(Parcel in) {
            return new ProjectCaseBean(in);
        }

        @Override
        public ProjectCaseBean[] newArray(int size) {
            return new ProjectCaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. itemType is written first so the reader can restore the tag
     * before the data fields, and ints and strings follow exactly in the order the constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.itemType);
        parcel.writeInt(this.Id);
        parcel.writeString(this.ProjectName);
        parcel.writeString(this.IndustryName);
        parcel.writeInt(this.IndustryId);
        parcel.writeInt(this.ServiceTypeId);
        parcel.writeString(this.ServiceTypeName);
        parcel.writeString(this.StartTime);
        parcel.writeString(this.EndTime);
        parcel.writeString(this.ServiceDesc);
        parcel.writeString(this.ProjectCompany);
        parcel.writeString(this.projectamount);
        parcel.writeInt(this.twoProductId);
        parcel.writeString(this.twoProductName);
        parcel.writeInt(this.threeProductId);
        parcel.writeString(this.threeProductName);
    }

    /**
     * Builds a bean with only the tag set; for example, new ProjectCaseBean(ITEM_TYPE_ADD) gives
     * itemType 2 with Id 0 and every string null.
     */
    public ProjectCaseBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Reads the sixteen values in write order; for example, a bean written with itemType 2 comes
     * back with itemType 2, because the value read from the parcel replaces the default.
     */
    protected ProjectCaseBean(Parcel in) {
        this.itemType = ITEM_TYPE_DATA;
        this.itemType = in.readInt();
        this.Id = in.readInt();
        this.ProjectName = in.readString();
        this.IndustryName = in.readString();
        this.IndustryId = in.readInt();
        this.ServiceTypeId = in.readInt();
        this.ServiceTypeName = in.readString();
        this.StartTime = in.readString();
        this.EndTime = in.readString();
        this.ServiceDesc = in.readString();
        this.ProjectCompany = in.readString();
        this.projectamount = in.readString();
        this.twoProductId = in.readInt();
        this.twoProductName = in.readString();
        this.threeProductId = in.readInt();
        this.threeProductName = in.readString();
    }
}
