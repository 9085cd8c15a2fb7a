/*
 * Carries one price option: an Amount kept as text, a default flag and a local isSelect marker.
 * All three are flattened into a Parcel in the order Amount, isSelect, IsDefault. This order
 * differs from the declaration order, and the Parcel constructor must keep to it.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenPayConsultPriceBean implements Parcelable {
    /**
     * Amount : 50
     * IsDefault : true
     */

    private String Amount;
    private boolean IsDefault;
    /**
     * Absent from the sample data. It starts at 0 and changes only through setIsSelect, yet it
     * still travels through the Parcel.
     */
    private int isSelect = 0;

    public String getAmount() {
        return Amount;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Amount);
        dest.writeInt(this.isSelect);
        // Written as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.IsDefault ? (byte) 1 : (byte) 0);
    }

    public OpenPayConsultPriceBean() {
    }

    protected OpenPayConsultPriceBean(Parcel in) {
        this.Amount = in.readString();
        this.isSelect = in.readInt();
        this.IsDefault = in.readByte() != 0;
    }

    public static final Creator<OpenPayConsultPriceBean> CREATOR = new Creator<OpenPayConsultPriceBean>() {
        @Override
        public OpenPayConsultPriceBean createFromParcel(Parcel source) {
            return new OpenPayConsultPriceBean(source);
        }

        @Override
        public OpenPayConsultPriceBean[] newArray(int size) {
            return new OpenPayConsultPriceBean[size];
        }
    };
}
