/*
 * Holds remaining-quota information: a residue count, a residue day value, a time limit, and four
 * text fields for the discount end time, auth price, second discount and second discount price.
 * The numeric fields are ints and the price and time fields are kept as Strings, with no parsing
 * in this class. It implements Parcelable. writeToParcel and the protected Parcel constructor
 * share one field order, and CREATOR uses that constructor to rebuild instances.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 剩余天数信息
 */

public class RemainDayBean implements Parcelable {
    private int residuecount;
    private int residueday;
    private String discountovertime;
    private int timelimit;
    private String authprice;
    private String seconddiscount;
    private String seconddiscountprice;

    public RemainDayBean() {
    }

    public int getResiduecount() {
        return residuecount;
    }

    public void setResiduecount(int residuecount) {
        this.residuecount = residuecount;
    }

    public int getResidueday() {
        return residueday;
    }

    public void setResidueday(int residueday) {
        this.residueday = residueday;
    }

    public String getDiscountovertime() {
        return discountovertime;
    }

    public void setDiscountovertime(String discountovertime) {
        this.discountovertime = discountovertime;
    }

    public int getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(int timelimit) {
        this.timelimit = timelimit;
    }

    public String getAuthprice() {
        return authprice;
    }

    public void setAuthprice(String authprice) {
        this.authprice = authprice;
    }

    public String getSeconddiscount() {
        return seconddiscount;
    }

    public void setSeconddiscount(String seconddiscount) {
        this.seconddiscount = seconddiscount;
    }

    public String getSeconddiscountprice() {
        return seconddiscountprice;
    }

    public void setSeconddiscountprice(String seconddiscountprice) {
        this.seconddiscountprice = seconddiscountprice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order starts with the string discountovertime, then the three ints, then the
        // remaining three strings. This does not follow the declaration order, and the Parcel
        // constructor must mirror it field for field.
        dest.writeString(this.discountovertime);
        dest.writeInt(this.residuecount);
        dest.writeInt(this.residueday);
        dest.writeInt(this.timelimit);
        dest.writeString(this.authprice);
        dest.writeString(this.seconddiscount);
        dest.writeString(this.seconddiscountprice);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A string read where an int was written
     * would yield wrong values for every field after it.
     */
    protected RemainDayBean(Parcel in) {
        this.discountovertime = in.readString();
        this.residuecount = in.readInt();
        this.residueday = in.readInt();
        this.timelimit = in.readInt();
        this.authprice = in.readString();
        this.seconddiscount = in.readString();
        this.seconddiscountprice = in.readString();
    }

    /**
     * newArray returns an array of nulls of the requested size. createFromParcel builds a fresh
     * instance from the stream.
     */
    public static final Creator<RemainDayBean> CREATOR = new Creator<RemainDayBean>() {
        @Override
        public RemainDayBean createFromParcel(Parcel source) {
            return new RemainDayBean(source);
        }

        @Override
        public RemainDayBean[] newArray(int size) {
            return new RemainDayBean[size];
        }
    };
}
