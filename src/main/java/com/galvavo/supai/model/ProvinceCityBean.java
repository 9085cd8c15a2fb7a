/*
 * Pairs one province entry with the list of its city entries, both held as CityItemBean and stored
 * by reference through setters.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ProvinceCityBean {

    private List<CityItemBean> CityList;
    private CityItemBean Province;

    public List<CityItemBean> getCityList() {
        return CityList;
    }

    public CityItemBean getProvince() {
        return Province;
    }

    public void setCityList(List<CityItemBean> cityList) {
        CityList = cityList;
    }

    public void setProvince(CityItemBean province) {
        Province = province;
    }
}
