/*
 * Carries one picked address between screens by writing its five string fields into a Parcel and
 * rebuilding it through CREATOR. Both public constructors leave the house number null, and it is
 * set afterwards through its setter. Null strings survive the Parcel round trip as null.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address picked on the map or in the search: city, address text, coordinates (as strings)
 * and the house number typed by the user. Parcelable so it travels in Intents and events.
 */
public class AddressResultBean implements Parcelable {
    private String city;
    private String address;
    private String lat;
    private String lng;
    private String houseNumber;

    /**
     * Coordinates-only form. City, address and house number stay null until their setters run.
     */
    public AddressResultBean(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public AddressResultBean(String city, String address, String lat, String lng) {
        this.city = city;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the Parcel format. The Parcel constructor reads the same five
        // strings in the same order, so adding or moving a field means changing both places
        // together.
        dest.writeString(this.city);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.houseNumber);
    }

    /**
     * CREATOR calls this to rebuild an instance on the receiving side.
     */
    protected AddressResultBean(Parcel in) {
        this.city = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.houseNumber = in.readString();
    }

    public static final Creator<AddressResultBean> CREATOR = new Creator<AddressResultBean>() {
        @Override
        public AddressResultBean createFromParcel(Parcel source) {
            return new AddressResultBean(source);
        }

        @Override
        public AddressResultBean[] newArray(int size) {
            return new AddressResultBean[size];
        }
    };
}
