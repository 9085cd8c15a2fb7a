/*
 * Describes an address choice: a selected flag, a title and a detailed address, a coordinate as
 * the map library's LatLng and the chosen city. The four-argument constructor fills everything but
 * the flag, which stays 0 until setIsSelect changes it.
 */
package com.galvavo.supai.model;

import com.amap.api.maps.model.LatLng;

/*
 * 地址选择bean
 */
public class AddressSelectBean {

    /**
     * 0未选择 1选择
     */
    private int isSelect = 0;

    /**
     * 标题地址
     */
    private String titleAddress;

    /**
     * 详细地址
     */
    private String detailAddress;

    private LatLng latLng;


    private String selectCity;


    public AddressSelectBean() {
    }

    public AddressSelectBean(String titleAddress, String detailAddress, LatLng latLng,String selectCity) {
        this.titleAddress = titleAddress;
        this.detailAddress = detailAddress;
        this.latLng = latLng;
        this.selectCity = selectCity;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getSelectCity() {
        return selectCity;
    }

    public String getTitleAddress() {
        return titleAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Takes any int; nothing limits it to 0 or 1.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    public void setTitleAddress(String titleAddress) {
        this.titleAddress = titleAddress;
    }

    @Override
    public String toString() {
        // Builds a debug string of all five fields, with the string fields in single quotes; a
        // null shows as the text null, for example titleAddress='null' when it was never set,
        // while latLng uses LatLng's own toString.
        return "AddressSelectBean{" +
                "isSelect=" + isSelect +
                ", titleAddress='" + titleAddress + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", latLng=" + latLng +
                ", selectCity='" + selectCity + '\'' +
                '}';
    }
}
