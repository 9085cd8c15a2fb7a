/*
 * Carries a selected address id, the address text and a default distance string between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the three
 * fields in the same order, the int and then the two strings, or the values read back would be
 * shifted.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class B2bBidCostInfoBean implements Parcelable {

    private int selectAddressId;
    private String selectAddress;
    private String defaultDistance;

    public B2bBidCostInfoBean() {
    }

    public String getDefaultDistance() {
        return defaultDistance;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public int getSelectAddressId() {
        return selectAddressId;
    }

    public void setDefaultDistance(String defaultDistance) {
        this.defaultDistance = defaultDistance;
    }

    public void setSelectAddress(String selectAddress) {
        this.selectAddress = selectAddress;
    }

    public void setSelectAddressId(int selectAddressId) {
        this.selectAddressId = selectAddressId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectAddressId);
        dest.writeString(this.selectAddress);
        dest.writeString(this.defaultDistance);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; adding a field means adding it at the
     * same position in both methods.
     */
    protected B2bBidCostInfoBean(Parcel in) {
        this.selectAddressId = in.readInt();
        this.selectAddress = in.readString();
        this.defaultDistance = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<B2bBidCostInfoBean> CREATOR = new Parcelable.Creator<B2bBidCostInfoBean>() {
        @Override
        public B2bBidCostInfoBean createFromParcel(Parcel source) {
            return new B2bBidCostInfoBean(source);
        }

        @Override
        public B2bBidCostInfoBean[] newArray(int size) {
            return new B2bBidCostInfoBean[size];
        }
    };
}
