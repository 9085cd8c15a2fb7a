/*
 * Holds one project-experience record and lets Android pass it between components as a Parcelable.
 * writeToParcel writes 30 scalar fields (19 strings and 11 ints) and then the industry list. Both
 * the Parcel constructor used by CREATOR and readFromParcel read them back in exactly that order,
 * because a Parcel stores values by position with no field names. Several fields differ only in
 * letter case, and each of them is separate storage that is carried through the parcel and through
 * toString.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：个人简历-项目经历
 */
public class WorkProjectExperienceBean implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances: createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates a typed array of nulls.
     */
    public static final Creator<WorkProjectExperienceBean> CREATOR = new Creator<WorkProjectExperienceBean>() {
        @Override
        public WorkProjectExperienceBean createFromParcel(Parcel in) {
            return new WorkProjectExperienceBean(in);
        }

        @Override
        public WorkProjectExperienceBean[] newArray(int size) {
            return new WorkProjectExperienceBean[size];
        }
    };
    /**
     * Lower-case companyname and camel-case companyName are independent, so setCompanyName never
     * changes what getCompanyname returns; the createtime, endtime and starttime pairs behave the
     * same way.
     */
    private String companyname;
    private String companyName;
    private String content;
    private String createtime;
    private String createTime;
    private String endtime;
    private String endTime;
    private String position;
    private int id;
    private int pkid;
    private int industryid;
    private String industryname;
    private String projectname;
    private int projectyear;
    private String servicedesc;
    private int servicetypeid;
    private String servicetypename;
    private String starttime;
    private String updateTime;
    private String startTime;
    private int userid;
    private int nuserId;
    private int usertype;
    private int twoproductid;
    private String twoproductname;
    private int threeproductid;
    private String threeproductname;
    private String projectamount;
    private int companyTypeId;
    private String companyTypeName;
    /**
     * Starts as an empty list, so a bean built with the no-arg constructor returns an empty list,
     * not null, until setWordExpIndustryList replaces it.
     */
    private List<BpoWordExperienceIndustryBean> wordExpIndustryList = new ArrayList<>();


    /**
     * Leaves every field at its default: null strings, 0 ints and the empty industry list.
     */
    public WorkProjectExperienceBean() {
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyTypeId() {
        return companyTypeId;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public int getIndustryid() {
        return industryid;
    }

    public String getIndustryname() {
        return industryname;
    }

    public int getNuserId() {
        return nuserId;
    }

    public int getPkid() {
        return pkid;
    }

    public String getPosition() {
        return position;
    }

    public String getProjectamount() {
        return projectamount;
    }

    public String getProjectname() {
        return projectname;
    }

    public int getProjectyear() {
        return projectyear;
    }

    public String getServicedesc() {
        return servicedesc;
    }

    public int getServicetypeid() {
        return servicetypeid;
    }

    public String getServicetypename() {
        return servicetypename;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getThreeproductid() {
        return threeproductid;
    }

    public String getThreeproductname() {
        return threeproductname;
    }

    public int getTwoproductid() {
        return twoproductid;
    }

    public String getTwoproductname() {
        return twoproductname;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserid() {
        return userid;
    }

    public int getUsertype() {
        return usertype;
    }

    /**
     * Returns the live list, so adding to it changes this bean and what the next writeToParcel
     * sends.
     */
    public List<BpoWordExperienceIndustryBean> getWordExpIndustryList() {
        return wordExpIndustryList;
    }

    /**
     * Refills an existing instance from a parcel in the same order as the Parcel constructor. It
     * must stay in step with writeToParcel read for read, or every later value lands in the wrong
     * field.
     */
    public void readFromParcel(Parcel source) {
        companyname = source.readString();
        companyName = source.readString();
        content = source.readString();
        createtime = source.readString();
        createTime = source.readString();
        endtime = source.readString();
        endTime = source.readString();
        position = source.readString();
        id = source.readInt();
        pkid = source.readInt();
        industryid = source.readInt();
        industryname = source.readString();
        projectname = source.readString();
        projectyear = source.readInt();
        servicedesc = source.readString();
        servicetypeid = source.readInt();
        servicetypename = source.readString();
        starttime = source.readString();
        updateTime = source.readString();
        startTime = source.readString();
        userid = source.readInt();
        nuserId = source.readInt();
        usertype = source.readInt();
        twoproductid = source.readInt();
        twoproductname = source.readString();
        threeproductid = source.readInt();
        threeproductname = source.readString();
        projectamount = source.readString();
        companyTypeId = source.readInt();
        companyTypeName = source.readString();
        // A fresh list is needed because readList appends to the list it is given; reusing the old
        // one would keep stale entries ahead of the parceled ones.
        wordExpIndustryList = new ArrayList<>();
        // The element class's loader lets the parcel resolve the element types as it reads each
        // value back.
        source.readList(wordExpIndustryList, BpoWordExperienceIndustryBean.class.getClassLoader());
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyTypeId(int companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustryid(int industryid) {
        this.industryid = industryid;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public void setNuserId(int nuserId) {
        this.nuserId = nuserId;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProjectamount(String projectamount) {
        this.projectamount = projectamount;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public void setProjectyear(int projectyear) {
        this.projectyear = projectyear;
    }

    public void setServicedesc(String servicedesc) {
        this.servicedesc = servicedesc;
    }

    public void setServicetypeid(int servicetypeid) {
        this.servicetypeid = servicetypeid;
    }

    public void setServicetypename(String servicetypename) {
        this.servicetypename = servicetypename;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setThreeproductid(int threeproductid) {
        this.threeproductid = threeproductid;
    }

    public void setThreeproductname(String threeproductname) {
        this.threeproductname = threeproductname;
    }

    public void setTwoproductid(int twoproductid) {
        this.twoproductid = twoproductid;
    }

    public void setTwoproductname(String twoproductname) {
        this.twoproductname = twoproductname;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    /**
     * Stores the caller's list reference as it is; passing null replaces the empty default, after
     * which getWordExpIndustryList returns null.
     */
    public void setWordExpIndustryList(List<BpoWordExperienceIndustryBean> wordExpIndustryList) {
        this.wordExpIndustryList = wordExpIndustryList;
    }

    @Override
    public String toString() {
        // Lists every field, with the case-twin fields side by side, and appends the industry list
        // through that list's own toString.
        return "WorkProjectExperienceBean{" +
                "companyname='" + companyname + '\'' +
                ", companyName='" + companyName + '\'' +
                ", content='" + content + '\'' +
                ", createtime='" + createtime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", position='" + position + '\'' +
                ", id=" + id +
                ", pkid=" + pkid +
                ", industryid=" + industryid +
                ", industryname='" + industryname + '\'' +
                ", projectname='" + projectname + '\'' +
                ", projectyear=" + projectyear +
                ", servicedesc='" + servicedesc + '\'' +
                ", servicetypeid=" + servicetypeid +
                ", servicetypename='" + servicetypename + '\'' +
                ", starttime='" + starttime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", userid=" + userid +
                ", nuserId=" + nuserId +
                ", usertype=" + usertype +
                ", twoproductid=" + twoproductid +
                ", twoproductname='" + twoproductname + '\'' +
                ", threeproductid=" + threeproductid +
                ", threeproductname='" + threeproductname + '\'' +
                ", projectamount=" + projectamount +
                ", companyTypeId=" + companyTypeId +
                ", companyTypeName='" + companyTypeName + '\'' +
                ", wordExpIndustryList=" + wordExpIndustryList +
                '}';
    }

    /**
     * Returning 0 marks that the parceled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the parcel layout, and the constructor and readFromParcel consume
     * the same sequence. Adding a field therefore means adding its write and both of its reads at
     * the same position and with the same type. Swapping two writes of the same type silently
     * swaps their values, while a type mismatch shifts every value after it. The flags argument is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(companyname);
        dest.writeString(companyName);
        dest.writeString(content);
        dest.writeString(createtime);
        dest.writeString(createTime);
        dest.writeString(endtime);
        dest.writeString(endTime);
        dest.writeString(position);
        // Ints carry their value exactly, and unset ones travel as 0.
        dest.writeInt(id);
        dest.writeInt(pkid);
        dest.writeInt(industryid);
        dest.writeString(industryname);
        dest.writeString(projectname);
        dest.writeInt(projectyear);
        dest.writeString(servicedesc);
        dest.writeInt(servicetypeid);
        dest.writeString(servicetypename);
        dest.writeString(starttime);
        dest.writeString(updateTime);
        dest.writeString(startTime);
        dest.writeInt(userid);
        dest.writeInt(nuserId);
        dest.writeInt(usertype);
        dest.writeInt(twoproductid);
        dest.writeString(twoproductname);
        dest.writeInt(threeproductid);
        dest.writeString(threeproductname);
        dest.writeString(projectamount);
        dest.writeInt(companyTypeId);
        dest.writeString(companyTypeName);
        // The list goes last. writeList records its size and then each element, so every element
        // must be a value Parcel can write, or the call throws.
        dest.writeList(wordExpIndustryList);
    }

    /**
     * Used by CREATOR.createFromParcel. It mirrors readFromParcel field for field, so a change to
     * one belongs in the other and in writeToParcel.
     */
    protected WorkProjectExperienceBean(Parcel in) {
        companyname = in.readString();
        companyName = in.readString();
        content = in.readString();
        createtime = in.readString();
        createTime = in.readString();
        endtime = in.readString();
        endTime = in.readString();
        position = in.readString();
        id = in.readInt();
        pkid = in.readInt();
        industryid = in.readInt();
        industryname = in.readString();
        projectname = in.readString();
        projectyear = in.readInt();
        servicedesc = in.readString();
        servicetypeid = in.readInt();
        servicetypename = in.readString();
        // Reads starttime, then updateTime, then startTime, matching the write order, in which
        // updateTime sits between the two start fields.
        starttime = in.readString();
        updateTime = in.readString();
        startTime = in.readString();
        userid = in.readInt();
        nuserId = in.readInt();
        usertype = in.readInt();
        twoproductid = in.readInt();
        twoproductname = in.readString();
        threeproductid = in.readInt();
        threeproductname = in.readString();
        // projectamount travels as a string, unlike the int id and year fields around it.
        projectamount = in.readString();
        companyTypeId = in.readInt();
        companyTypeName = in.readString();
        wordExpIndustryList = new ArrayList<>();
        // readList first reads the size written by writeList and then that many elements, adding
        // each one to the new list.
        in.readList(wordExpIndustryList, BpoWordExperienceIndustryBean.class.getClassLoader());
    }
}
