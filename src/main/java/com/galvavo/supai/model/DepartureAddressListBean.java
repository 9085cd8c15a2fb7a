/*
 * Represents one address entry, with integer ids, coordinates as strings and address text, and
 * implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must write and read the ten fields in the same order, because a Parcel is read
 * sequentially and a mismatch would put values into the wrong fields. CREATOR is what Android uses
 * to rebuild single instances and arrays from a Parcel.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartureAddressListBean implements Parcelable {

    /**
     * Id : 0
     * UserId : 0
     * CompanyId : 0
     * ProvinceID : 0
     * CityID : 0
     * Lat : aaa
     * Lng : bbb
     * FullAddress : ccc
     * HouseNumber : ddd
     * AddressType : 0
     */

    private int Id;
    private int UserId;
    private int CompanyId;
    private int ProvinceID;
    private int CityID;
    /**
     * Latitude and longitude are strings, as in the sample, so map code must parse them into
     * numbers.
     */
    private String Lat;
    private String Lng;
    private String FullAddress;
    private String HouseNumber;
    private int AddressType;

    public int getAddressType() {
        return AddressType;
    }

    public int getCityID() {
        return CityID;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public String getHouseNumber() {
        return HouseNumber;
    }

    public int getId() {
        return Id;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public int getUserId() {
        return UserId;
    }

    public void setAddressType(int addressType) {
        AddressType = addressType;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public void setHouseNumber(String houseNumber) {
        HouseNumber = houseNumber;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public void setProvinceID(int provinceID) {
        ProvinceID = provinceID;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: five ints from Id to CityID, then four strings, then
     * AddressType last; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Id);
        dest.writeInt(this.UserId);
        dest.writeInt(this.CompanyId);
        dest.writeInt(this.ProvinceID);
        dest.writeInt(this.CityID);
        dest.writeString(this.Lat);
        dest.writeString(this.Lng);
        dest.writeString(this.FullAddress);
        dest.writeString(this.HouseNumber);
        dest.writeInt(this.AddressType);
    }

    /**
     * No-argument constructor for an empty instance, with ints at 0 and strings at null.
     */
    public DepartureAddressListBean() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; writeString and
     * readString carry null strings through unchanged.
     */
    protected DepartureAddressListBean(Parcel in) {
        this.Id = in.readInt();
        this.UserId = in.readInt();
        this.CompanyId = in.readInt();
        this.ProvinceID = in.readInt();
        this.CityID = in.readInt();
        this.Lat = in.readString();
        this.Lng = in.readString();
        this.FullAddress = in.readString();
        this.HouseNumber = in.readString();
        this.AddressType = in.readInt();
    }

    /**
     * Static field required by Parcelable; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<DepartureAddressListBean> CREATOR = new Creator<DepartureAddressListBean>() {
        @Override
        public DepartureAddressListBean createFromParcel(Parcel source) {
            return new DepartureAddressListBean(source);
        }

        @Override
        public DepartureAddressListBean[] newArray(int size) {
            return new DepartureAddressListBean[size];
        }
    };
}
