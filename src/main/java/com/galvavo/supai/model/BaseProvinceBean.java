package com.galvavo.supai.model;

import java.util.List;

/**
 * Data of the area tree reply (CommonAddressRespBean): the provinces.
 */
public class BaseProvinceBean {
    private List<ProvinceBean> Province;

    public List<ProvinceBean> getProvince() {
        return Province;
    }

    public void setProvince(List<ProvinceBean> province) {
        Province = province;
    }
}
