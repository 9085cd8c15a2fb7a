/*
 * Each row is a flat set of fields that any one search fills only in part, so unset ints stay 0
 * and unset strings and objects stay null. Whichever subset is filled, all thirteen fields are
 * written to a Parcel and read back in the same order, so the chosen row arrives whole. Two of the
 * fields are objects, a map LatLng and an address temp-info bean, and both travel as nested
 * Parcelables, so either may be null.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * One hit of the common search screen: a bank, company, product, brand, industry or map POI.
 * Id/Name (and the product and realm fields for product searches) come from the server; the
 * address fields are filled in for map hits. Parcelable so the chosen hit is returned in an Intent.
 */
public class CommonSearchBean implements Parcelable {
    /**
     * Id and Name are the only pair the two-argument constructor fills. Every other field starts
     * empty.
     */
    private int Id;
    private String Name;
    private int ProductId;
    private String ProductName;
    private int RealmId;
    private String RealmName;
    /**
     * Map position of the hit, a LatLng from the map library that is passed through the Parcel as
     * a nested Parcelable.
     */
    private LatLng latLng;
    private String detail;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String detailAddress;
    /**
     * Nested address details. Its type has to be Parcelable for the writeParcelable call below to
     * compile.
     */
    private SelectAddressTempInfoBean tempInfoBean;

    public CommonSearchBean() {
    }

    public CommonSearchBean(int Id, String Name) {
        this.Id = Id;
        this.Name = Name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public int getRealmId() {
        return RealmId;
    }

    public void setRealmId(int RealmId) {
        this.RealmId = RealmId;
    }

    public String getRealmName() {
        return RealmName;
    }

    public void setRealmName(String RealmName) {
        this.RealmName = RealmName;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public SelectAddressTempInfoBean getTempInfoBean() {
        return tempInfoBean;
    }

    public void setTempInfoBean(SelectAddressTempInfoBean tempInfoBean) {
        this.tempInfoBean = tempInfoBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.ProductId);
        dest.writeString(this.ProductName);
        dest.writeInt(this.RealmId);
        dest.writeString(this.RealmName);
        // writeParcelable records the object's class name before its content. When latLng is null
        // it writes a null marker instead, and the reader gets null back.
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.detail);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.detailAddress);
        // Written last, so it must also be read last. A new field has to be inserted at the same
        // position in both methods.
        dest.writeParcelable(this.tempInfoBean, flags);
    }

    protected CommonSearchBean(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.ProductId = in.readInt();
        this.ProductName = in.readString();
        this.RealmId = in.readInt();
        this.RealmName = in.readString();
        // The class loader lets readParcelable find the CREATOR of LatLng. The read order must
        // match writeToParcel exactly, including where the two nested objects sit, seventh and
        // thirteenth.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.detail = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.detailAddress = in.readString();
        this.tempInfoBean = in.readParcelable(SelectAddressTempInfoBean.class.getClassLoader());
    }

    public static final Creator<CommonSearchBean> CREATOR = new Creator<CommonSearchBean>() {
        @Override
        public CommonSearchBean createFromParcel(Parcel source) {
            // Android calls this on the receiving side, and it delegates to the protected
            // constructor.
            return new CommonSearchBean(source);
        }

        @Override
        public CommonSearchBean[] newArray(int size) {
            return new CommonSearchBean[size];
        }
    };
}
