package com.galvavo.supai.model;

/**
 * One POI of a map keyword search: province, city and district names, coordinates (as strings),
 * the POI name and its address line.
 */
public class AddressSearchBean {
    private String province;
    private String city;
    private String district;
    private String lng;
    private String lat;
    private String name;
    private String address;

    public AddressSearchBean(String province, String city, String district, String lng, String lat, String name, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.lng = lng;
        this.lat = lat;
        this.name = name;
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
