/*
 * Describes one service a user is good at, with user, company, service type and stage,
 * authorization type, and second- and third-level products. It implements Android's Parcelable so
 * it can pass between components. writeToParcel, the Parcel constructor and readFromParcel all
 * handle the twelve fields in the same fixed order, and each reader must match the writer's order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodAtServiceBean implements Parcelable {

    private int id;
    private int userid;
    private int companyid;
    private int servicetypeid;
    private String servicestagename;
    private int authtype;
    private String createtime;
    private String remark;
    private int threeproductid;
    private String threeproductname;
    private int twoproductid;
    private String twoproductname;

    /**
     * The parameter order puts authtype before servicetypeid, unlike the field and parcel order.
     * Passing arguments positionally in field order swaps those two ints without a compile error.
     */
    public GoodAtServiceBean(int id, int userid, int companyid, int authtype, int servicetypeid,
                             String servicestagename, String createtime, String remark, int threeproductid, String threeproductname, int twoproductid, String twoproductname) {
        this.id = id;
        this.userid = userid;
        this.companyid = companyid;
        this.servicetypeid = servicetypeid;
        this.servicestagename = servicestagename;
        this.authtype = authtype;
        this.createtime = createtime;
        this.remark = remark;
        this.threeproductid = threeproductid;
        this.threeproductname = threeproductname;
        this.twoproductid = twoproductid;
        this.twoproductname = twoproductname;
    }

    public int getAuthtype() {
        return authtype;
    }

    public int getCompanyid() {
        return companyid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getServicestagename() {
        return servicestagename;
    }

    public int getServicetypeid() {
        return servicetypeid;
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

    public int getUserid() {
        return userid;
    }

    /**
     * Refills an existing instance from a Parcel, in the same order as writeToParcel. It reads the
     * twelve fields in the same sequence as the Parcel constructor, so a change to the write order
     * must also be made here and there.
     */
    public void readFromParcel(Parcel parcel) {
        id = parcel.readInt();
        userid = parcel.readInt();
        companyid = parcel.readInt();
        servicetypeid = parcel.readInt();
        servicestagename = parcel.readString();
        authtype = parcel.readInt();
        createtime = parcel.readString();
        remark = parcel.readString();
        threeproductid = parcel.readInt();
        threeproductname = parcel.readString();
        twoproductid = parcel.readInt();
        twoproductname = parcel.readString();

    }

    public void setAuthtype(int authtype) {
        this.authtype = authtype;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServicestagename(String servicestagename) {
        this.servicestagename = servicestagename;
    }

    public void setServicetypeid(int servicetypeid) {
        this.servicetypeid = servicetypeid;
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

    public void setUserid(int userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        return "GoodAtServiceBean{" +
                "id=" + id +
                ", userid=" + userid +
                ", companyid=" + companyid +
                ", servicetypeid=" + servicetypeid +
                ", servicestagename='" + servicestagename + '\'' +
                ", authtype=" + authtype +
                ", createtime='" + createtime + '\'' +
                ", remark='" + remark + '\'' +
                ", threeproductid=" + threeproductid +
                ", threeproductname='" + threeproductname + '\'' +
                ", twoproductid=" + twoproductid +
                ", twoproductname='" + twoproductname + '\'' +
                '}';
    }

    /**
     * Returns 0 because the bean writes only ints and Strings and holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints with writeInt and Strings with writeString, in the order id, userid, companyid,
     * servicetypeid, servicestagename, authtype, createtime, remark, threeproductid,
     * threeproductname, twoproductid, twoproductname. Both readers consume that exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userid);
        dest.writeInt(this.companyid);
        dest.writeInt(this.servicetypeid);
        dest.writeString(this.servicestagename);
        dest.writeInt(this.authtype);
        dest.writeString(this.createtime);
        dest.writeString(this.remark);
        dest.writeInt(this.threeproductid);
        dest.writeString(this.threeproductname);
        dest.writeInt(this.twoproductid);
        dest.writeString(this.twoproductname);
    }

    /**
     * Leaves every int at 0 and every String at null, for code that fills the bean through
     * setters.
     */
    public GoodAtServiceBean() {
    }

    /**
     * Used only by CREATOR. It reads values in the writeToParcel order. Reading one slot out of
     * order would shift every later field into the wrong member.
     */
    protected GoodAtServiceBean(Parcel in) {
        this.id = in.readInt();
        this.userid = in.readInt();
        this.companyid = in.readInt();
        this.servicetypeid = in.readInt();
        this.servicestagename = in.readString();
        this.authtype = in.readInt();
        this.createtime = in.readString();
        this.remark = in.readString();
        this.threeproductid = in.readInt();
        this.threeproductname = in.readString();
        this.twoproductid = in.readInt();
        this.twoproductname = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances.
     * createFromParcel calls the protected Parcel constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<GoodAtServiceBean> CREATOR = new Creator<GoodAtServiceBean>() {
        @Override
        public GoodAtServiceBean createFromParcel(Parcel source) {
            return new GoodAtServiceBean(source);
        }

        @Override
        public GoodAtServiceBean[] newArray(int size) {
            return new GoodAtServiceBean[size];
        }
    };
}
