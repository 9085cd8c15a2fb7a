/*
 * Pairs an int property id with its name and implements Parcelable, so instances can be passed in
 * an Android Parcel. writeToParcel writes the int and then the string, and both the Parcel
 * constructor and readFromParcel read them back in that same order. Changing one side alone would
 * misread the data. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 税种
 */
public class TaxAttributesBean implements Parcelable {

    /**
     * {"EnterPrisePropertyId":10,"EnterPrisePropertyName":"小规模纳税人"}
     */

    private int EnterPrisePropertyId;
    private String EnterPrisePropertyName;

    public TaxAttributesBean() {
    }

    /**
     * CREATOR calls this; it reads exactly what writeToParcel wrote, in the same order.
     */
    protected TaxAttributesBean(Parcel in) {
        EnterPrisePropertyId = in.readInt();
        EnterPrisePropertyName = in.readString();
    }

    public int getEnterPrisePropertyId() {
        return EnterPrisePropertyId;
    }

    public String getEnterPrisePropertyName() {
        return EnterPrisePropertyName;
    }

    /**
     * Overwrites both fields of an existing instance from the same layout.
     */
    public void readFromParcel(Parcel in) {
        this.EnterPrisePropertyId = in.readInt();
        this.EnterPrisePropertyName = in.readString();
    }

    public void setEnterPrisePropertyId(int enterPrisePropertyId) {
        EnterPrisePropertyId = enterPrisePropertyId;
    }

    public void setEnterPrisePropertyName(String enterPrisePropertyName) {
        EnterPrisePropertyName = enterPrisePropertyName;
    }

    @Override
    public String toString() {
        return "TaxAttributesBean{" +
                "EnterPrisePropertyId=" + EnterPrisePropertyId +
                ", EnterPrisePropertyName='" + EnterPrisePropertyName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.EnterPrisePropertyId);
        dest.writeString(this.EnterPrisePropertyName);
    }

    public TaxAttributesBean(int enterPrisePropertyId, String enterPrisePropertyName) {
        this.EnterPrisePropertyId = enterPrisePropertyId;
        this.EnterPrisePropertyName = enterPrisePropertyName;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling; newArray gives
     * an array of nulls of the requested size.
     */
    public static final Creator<TaxAttributesBean> CREATOR = new Creator<TaxAttributesBean>() {
        @Override
        public TaxAttributesBean createFromParcel(Parcel source) {
            return new TaxAttributesBean(source);
        }

        @Override
        public TaxAttributesBean[] newArray(int size) {
            return new TaxAttributesBean[size];
        }
    };
}
