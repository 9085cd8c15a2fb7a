/*
 * Carries a city name, a full address text, and longitude and latitude as Strings. The values are
 * set either through the four-argument constructor or through the setters.
 */
package com.galvavo.supai.model;

public class BidLocationBean {
    /**
     * 城市名称
     */
    private String CityName;
    /**
     * 详细地址
     */
    private String FullAddress;
    private String Lng;
    private String Lat;

    /**
     * This must be declared explicitly because the four-argument constructor below removes the
     * implicit one. It leaves every field null.
     */
    public BidLocationBean() {
    }

    public String getCityName() {
        return CityName;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLng(String lng) {
        Lng = lng;
    }


    /**
     * Takes longitude before latitude, so lng must be the third argument and lat the fourth.
     * Swapping them compiles, since both are Strings.
     */
    public BidLocationBean(String cityName, String fullAddress, String lng, String lat) {
        CityName = cityName;
        FullAddress = fullAddress;
        Lng = lng;
        Lat = lat;
    }

}
