/*
 * Describes one image by its path, a long date and an int selection marker. It implements
 * Parcelable so instances can be written to and rebuilt from an Android Parcel. writeToParcel and
 * the Parcel constructor must read and write the fields in the same order for the round trip to
 * restore them.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemImageBean implements Parcelable {
    private String path;        // 图片路径
    private long date;          // 图片的创建时间
    /**
     * The selection marker is an int rather than a boolean and starts at 0.
     */
    private int isSelect = 0;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public SystemImageBean() {
        super();
    }

    public SystemImageBean(String path, long date) {
        super();
        this.path = path;
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is isSelect, then path, then date. The Parcel constructor reads in
        // exactly this order, so adding a field means adding it at the same position in both
        // methods.
        dest.writeInt(this.isSelect);
        dest.writeString(this.path);
        dest.writeLong(this.date);
    }

    /**
     * Rebuilds the fields from a parcel made by writeToParcel. Reading in a different order would
     * put the int, String and long values into the wrong fields or misread them.
     */
    protected SystemImageBean(Parcel in) {
        this.isSelect = in.readInt();
        this.path = in.readString();
        this.date = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<SystemImageBean> CREATOR = new Creator<SystemImageBean>() {
        @Override
        public SystemImageBean createFromParcel(Parcel source) {
            return new SystemImageBean(source);
        }

        @Override
        public SystemImageBean[] newArray(int size) {
            return new SystemImageBean[size];
        }
    };
}
