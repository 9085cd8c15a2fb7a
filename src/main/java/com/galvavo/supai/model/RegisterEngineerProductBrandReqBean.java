/*
 * Carries a product id and name plus a brand id and name, and implements Parcelable so one
 * instance can be written into a Parcel and rebuilt from it. writeToParcel and the protected
 * Parcel constructor must keep the same order, int, String, int, String, because a Parcel is read
 * back in exactly the order it was written.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterEngineerProductBrandReqBean implements Parcelable {
    private int Product;
    private String ProductName;
    private int Brand;
    private String BrandName;

    /**
     * Leaves both ids at 0 and both names null for filling through the setters.
     */
    public RegisterEngineerProductBrandReqBean() {
    }

    public int getBrand() {
        return Brand;
    }

    public String getBrandName() {
        return BrandName;
    }

    public int getProduct() {
        return Product;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setBrand(int Brand) {
        this.Brand = Brand;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public void setProduct(int Product) {
        this.Product = Product;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Product);
        dest.writeString(this.ProductName);
        dest.writeInt(this.Brand);
        dest.writeString(this.BrandName);
    }

    public RegisterEngineerProductBrandReqBean(int product, String productName, int brand, String brandName) {
        this.Product = product;
        this.ProductName = productName;
        this.Brand = brand;
        this.BrandName = brandName;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; swapping two reads would mix
     * values or misread the stream.
     */
    protected RegisterEngineerProductBrandReqBean(Parcel in) {
        this.Product = in.readInt();
        this.ProductName = in.readString();
        this.Brand = in.readInt();
        this.BrandName = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances;
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<RegisterEngineerProductBrandReqBean> CREATOR = new Creator<RegisterEngineerProductBrandReqBean>() {
        @Override
        public RegisterEngineerProductBrandReqBean createFromParcel(Parcel source) {
            return new RegisterEngineerProductBrandReqBean(source);
        }

        @Override
        public RegisterEngineerProductBrandReqBean[] newArray(int size) {
            return new RegisterEngineerProductBrandReqBean[size];
        }
    };
}
