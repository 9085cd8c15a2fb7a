/*
 * Stores a product id, name and level, and can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes ProductId, ProductName and LevelType in that order, and both the Parcel
 * constructor and readFromParcel read the same three values in the same order, so all three places
 * must change together. CREATOR builds instances through the protected constructor.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TwoProductItemBean implements Parcelable {

    private int ProductId;
    private String ProductName;
    private int LevelType;

    public int getLevelType() {
        return LevelType;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void readFromParcel(Parcel source) {
        ProductId = source.readInt();
        // readString returns null when a null name was written, so ProductName may be null after a
        // round trip.
        ProductName = source.readString();
        LevelType = source.readInt();
    }

    public void setLevelType(int levelType) {
        LevelType = levelType;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    @Override
    public String toString() {
        return "TwoProductItemBean{" +
                "ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", LevelType=" + LevelType +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only ints and a string, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ProductId);
        dest.writeString(this.ProductName);
        dest.writeInt(this.LevelType);
    }

    public TwoProductItemBean() {
    }

    protected TwoProductItemBean(Parcel in) {
        this.ProductId = in.readInt();
        this.ProductName = in.readString();
        this.LevelType = in.readInt();
    }

    public static final Creator<TwoProductItemBean> CREATOR = new Creator<TwoProductItemBean>() {
        @Override
        public TwoProductItemBean createFromParcel(Parcel source) {
            return new TwoProductItemBean(source);
        }

        @Override
        public TwoProductItemBean[] newArray(int size) {
            return new TwoProductItemBean[size];
        }
    };
}
