/*
 * Groups a list of CompanyEngineerServiceTypeItemBean entries under one int itemType. The list is
 * stored and returned by reference and is null after the no-argument constructor.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CompanyEngineerServiceTypeBean {

    /**
     * Stays 0 when the object is built with the no-argument constructor.
     */
    private int itemType;

    private List<CompanyEngineerServiceTypeItemBean> itemBeans;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CompanyEngineerServiceTypeBean() {
    }

    public CompanyEngineerServiceTypeBean(int itemType, List<CompanyEngineerServiceTypeItemBean> itemBeans) {
        this.itemType = itemType;
        this.itemBeans = itemBeans;
    }

    public List<CompanyEngineerServiceTypeItemBean> getItemBeans() {
        return itemBeans;
    }

    public void setItemBeans(List<CompanyEngineerServiceTypeItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }
}
