/*
 * Groups three city lists: frequent and hot cities as CityItemBean, and a province list of
 * ProvinceCityBean. It is not Parcelable itself even though CityItemBean is, and each getter
 * returns null until its list is set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CityListBean {
    private List<CityItemBean> FrequentCityList;
    private List<CityItemBean> HotCityList;
    private List<ProvinceCityBean> ProvinceCityList;

    public List<CityItemBean> getFrequentCityList() {
        return FrequentCityList;
    }

    public void setFrequentCityList(List<CityItemBean> frequentCityList) {
        FrequentCityList = frequentCityList;
    }

    public List<CityItemBean> getHotCityList() {
        return HotCityList;
    }

    public void setHotCityList(List<CityItemBean> hotCityList) {
        HotCityList = hotCityList;
    }

    public List<ProvinceCityBean> getProvinceCityList() {
        return ProvinceCityList;
    }

    public void setProvinceCityList(List<ProvinceCityBean> provinceCityList) {
        ProvinceCityList = provinceCityList;
    }
}
