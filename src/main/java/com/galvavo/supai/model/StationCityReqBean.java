package com.galvavo.supai.model;

/**
 * One expected service city in the service station submission (expectCityList).
 */
public class StationCityReqBean {
    private int provinceId;
    private int cityId;

    public StationCityReqBean(int provinceId, int cityId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
    }
}
