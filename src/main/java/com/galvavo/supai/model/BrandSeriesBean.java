/*
 * Holds a brand and series selection: a generic id and name, the brand id, name, BrandPinyin and
 * first letter, and the series id and name. It implements Parcelable so it can be passed between
 * Android components inside Intents or Bundles. writeToParcel and the Parcel constructor must list
 * the eight fields in the same order, because the Parcel stores only values in sequence.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandSeriesBean implements Parcelable {
    private int id;
    private String name;
    private int BrandId;
    private String BrandName;
    private String BrandPinyin;
    private String BrandNameFirstLetter;
    private int SeriesId;
    private String SeriesName;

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

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandPinyin() {
        return BrandPinyin;
    }

    public void setBrandPinyin(String brandPinyin) {
        BrandPinyin = brandPinyin;
    }

    public String getBrandNameFirstLetter() {
        return BrandNameFirstLetter;
    }

    public void setBrandNameFirstLetter(String brandNameFirstLetter) {
        BrandNameFirstLetter = brandNameFirstLetter;
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes int, string, int, string, string, string, int, string; reading an int where a string
     * was written would shift every following field, so keep this sequence identical to the
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.BrandId);
        dest.writeString(this.BrandName);
        dest.writeString(this.BrandPinyin);
        dest.writeString(this.BrandNameFirstLetter);
        dest.writeInt(this.SeriesId);
        dest.writeString(this.SeriesName);
    }

    public BrandSeriesBean() {
    }

    /**
     * Reads the fields back in write order; for a bean with id 5 and name X, the first readInt
     * yields 5 and the first readString yields X.
     */
    protected BrandSeriesBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.BrandId = in.readInt();
        this.BrandName = in.readString();
        this.BrandPinyin = in.readString();
        this.BrandNameFirstLetter = in.readString();
        this.SeriesId = in.readInt();
        this.SeriesName = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel and to allocate typed arrays of the
     * requested size, whose slots start as null.
     */
    public static final Creator<BrandSeriesBean> CREATOR = new Creator<BrandSeriesBean>() {
        @Override
        public BrandSeriesBean createFromParcel(Parcel source) {
            return new BrandSeriesBean(source);
        }

        @Override
        public BrandSeriesBean[] newArray(int size) {
            return new BrandSeriesBean[size];
        }
    };
}
