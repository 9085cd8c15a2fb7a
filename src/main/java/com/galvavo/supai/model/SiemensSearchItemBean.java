/*
 * Wraps one string. writeToParcel writes it as the only value in the parcel, and CREATOR rebuilds
 * it through the protected constructor, which reads that value back.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One text line of a Siemens screen search result. Parcelable so the list goes into the Intent of
 * the result screen.
 */
public class SiemensSearchItemBean implements Parcelable {
    private String content;

    public SiemensSearchItemBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single field. A field added later must be written here and read in the
        // constructor in the same order, or values read back into the wrong fields.
        dest.writeString(this.content);
    }

    protected SiemensSearchItemBean(Parcel in) {
        // Reads back what writeToParcel wrote. A null content written there comes back as null.
        this.content = in.readString();
    }

    public static final Creator<SiemensSearchItemBean> CREATOR = new Creator<SiemensSearchItemBean>() {
        @Override
        public SiemensSearchItemBean createFromParcel(Parcel source) {
            return new SiemensSearchItemBean(source);
        }

        @Override
        public SiemensSearchItemBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new SiemensSearchItemBean[size];
        }
    };
}
