/*
 * Carries one product choice (its id, name, domain id and name, image address and an int selection
 * marker) and can be written to and rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR is how the platform reaches
 * that constructor.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SendJobClassifyRightBean implements Parcelable {
    private int ProductId;//产品id
    private String ProductName;//产品名称
    private int DomainId;//服务域
    private String DomainName;//服务域名称
    private String ProductImgUrl;
    /**
     * Defaults to 0, and the five-argument constructor leaves it there, while a parcel round trip
     * carries its current value across.
     */
    private int isSelect=0;

    public int getDomainId() {
        return DomainId;
    }

    public String getDomainName() {
        return DomainName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductImgUrl() {
        return ProductImgUrl;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setDomainId(int DomainId) {
        this.DomainId = DomainId;
    }

    public void setDomainName(String DomainName) {
        this.DomainName = DomainName;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public void setProductImgUrl(String productImgUrl) {
        ProductImgUrl = productImgUrl;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, int, string, string, int; a new field must be added at the
        // same position in the Parcel constructor, or every later read picks up the wrong value.
        dest.writeInt(this.ProductId);
        dest.writeString(this.ProductName);
        dest.writeInt(this.DomainId);
        dest.writeString(this.DomainName);
        dest.writeString(this.ProductImgUrl);
        dest.writeInt(this.isSelect);
    }


    public SendJobClassifyRightBean() {
    }

    public SendJobClassifyRightBean(int productId, String productName, int domainId, String domainName, String productImgUrl) {
        ProductId = productId;
        ProductName = productName;
        DomainId = domainId;
        DomainName = domainName;
        ProductImgUrl = productImgUrl;
    }

    protected SendJobClassifyRightBean(Parcel in) {
        this.ProductId = in.readInt();
        this.ProductName = in.readString();
        this.DomainId = in.readInt();
        this.DomainName = in.readString();
        this.ProductImgUrl = in.readString();
        // Read last because it was written last.
        this.isSelect=in.readInt();
    }

    /**
     * newArray lets the platform build typed arrays of this class when unparcelling arrays or
     * lists.
     */
    public static final Parcelable.Creator<SendJobClassifyRightBean> CREATOR = new Parcelable.Creator<SendJobClassifyRightBean>() {
        @Override
        public SendJobClassifyRightBean createFromParcel(Parcel source) {
            return new SendJobClassifyRightBean(source);
        }

        @Override
        public SendJobClassifyRightBean[] newArray(int size) {
            return new SendJobClassifyRightBean[size];
        }
    };
}
