/*
 * Represents one area entry with an id, a name, an area type code and a first letter, and
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor handle the four fields in the same int, string, int, string order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityItemBean implements Parcelable {
    private int Id;
    private String AreaName;
    private int AreaType; //地区类型【0:无效，1：所有，2：省级地区，3：市级地区】
    private String FirstLetter;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public int getAreaType() {
        return AreaType;
    }

    public void setAreaType(int areaType) {
        AreaType = areaType;
    }

    public String getFirstLetter() {
        return FirstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        FirstLetter = firstLetter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this sequence identical to the constructor below; reading AreaType before AreaName
     * would take an int from where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.AreaName);
        dest.writeInt(this.AreaType);
        dest.writeString(this.FirstLetter);
    }

    public CityItemBean() {
    }

    protected CityItemBean(Parcel in) {
        this.Id = in.readInt();
        this.AreaName = in.readString();
        this.AreaType = in.readInt();
        this.FirstLetter = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<CityItemBean> CREATOR = new Creator<CityItemBean>() {
        @Override
        public CityItemBean createFromParcel(Parcel source) {
            return new CityItemBean(source);
        }

        @Override
        public CityItemBean[] newArray(int size) {
            return new CityItemBean[size];
        }
    };
}
