/*
 * Wraps one provinceList of MenuData; it is null until set, and the getter returns that same list.
 */
package com.galvavo.supai.model;

import java.util.List;

public class LocalProvinceBean {

    private List<MenuData> provinceList;

    public List<MenuData> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<MenuData> provinceList) {
        this.provinceList = provinceList;
    }

}
