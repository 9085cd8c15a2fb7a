/*
 * Carries one certificate record with brand, product, company, user, name and time fields, and
 * implements Parcelable so it can be passed between Android components. writeToParcel flattens the
 * fields into a Parcel in a fixed sequence, and the protected Parcel constructor reads them back
 * in that same sequence. CREATOR links the two for the platform. The no-argument constructor and
 * the setters fill a bean by hand, while the Parcel path rebuilds one. Times are kept as plain
 * strings, so no date parsing happens here.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AbilityInfoBean implements Parcelable {
    private int brandid;
    private String brandname;
    private String certificateno;
    private int certificatetypeid;
    private String certificateurl;
    private String certificateurl2;
    private int companyid;
    /**
     * Create, end and start times are raw strings that are written to and read from the parcel as
     * strings, with no format check.
     */
    private String createtime;
    private String endtime;
    private int id;
    private String name;
    private int productid;
    private String productname;
    private String starttime;
    private int userid;
    private String firstLevelName;
    private String secondLevelName;
    private String certificateName;

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCertificateno() {
        return certificateno;
    }

    public void setCertificateno(String certificateno) {
        this.certificateno = certificateno;
    }

    public int getCertificatetypeid() {
        return certificatetypeid;
    }

    public void setCertificatetypeid(int certificatetypeid) {
        this.certificatetypeid = certificatetypeid;
    }

    public String getCertificateurl() {
        return certificateurl;
    }

    public void setCertificateurl(String certificateurl) {
        this.certificateurl = certificateurl;
    }

    public String getCertificateurl2() {
        return certificateurl2;
    }

    public void setCertificateurl2(String certificateurl2) {
        this.certificateurl2 = certificateurl2;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public void setFirstLevelName(String firstLevelName) {
        this.firstLevelName = firstLevelName;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        this.secondLevelName = secondLevelName;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    /**
     * Leaves every int at 0 and every string null, ready for filling through the setters.
     */
    public AbilityInfoBean() {

    }

    /**
     * Returns 0 because no field is a file descriptor, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeInt or writeString in a sequence that the Parcel constructor
     * must mirror exactly, because a Parcel stores no field names. userid is written after
     * secondLevelName rather than in declaration order, and changing only one side would shift
     * every later read. For example, brandid 5 and brandname "A" become int 5 and then string "A",
     * and the reader takes them back in that order. A null string goes through writeString and
     * comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brandid);
        dest.writeString(this.brandname);
        dest.writeString(this.certificateno);
        dest.writeInt(this.certificatetypeid);
        dest.writeString(this.certificateurl);
        dest.writeString(this.certificateurl2);
        dest.writeInt(this.companyid);
        dest.writeString(this.createtime);
        dest.writeString(this.endtime);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.productid);
        dest.writeString(this.productname);
        dest.writeString(this.starttime);
        dest.writeString(this.firstLevelName);
        dest.writeString(this.secondLevelName);
        dest.writeInt(this.userid);
        dest.writeString(this.certificateName);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A new field must be added at the
     * same position in both methods, or every value after it lands in the wrong field.
     */
    protected AbilityInfoBean(Parcel in) {
        this.brandid = in.readInt();
        this.brandname = in.readString();
        this.certificateno = in.readString();
        this.certificatetypeid = in.readInt();
        this.certificateurl = in.readString();
        this.certificateurl2 = in.readString();
        this.companyid = in.readInt();
        this.createtime = in.readString();
        this.endtime = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.productid = in.readInt();
        this.productname = in.readString();
        this.starttime = in.readString();
        this.firstLevelName = in.readString();
        this.secondLevelName = in.readString();
        this.userid = in.readInt();
        this.certificateName = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this public static field by the name CREATOR.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<AbilityInfoBean> CREATOR = new Creator<AbilityInfoBean>() {
        @Override
        public AbilityInfoBean createFromParcel(Parcel source) {
            return new AbilityInfoBean(source);
        }

        @Override
        public AbilityInfoBean[] newArray(int size) {
            return new AbilityInfoBean[size];
        }
    };
}
