/*
 * Holds one item of a selectable product list that can nest further items in thirdProducts. Each
 * item carries an id, a name, a logo, a second product id, a selection flag and an item type. The
 * span count is recomputed from itemType by getSpanCount on every call rather than kept as
 * independent state.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ServiceSelectCommonBean {

    private int isSelect = 0;
    private int id;
    private String name;
    private int secondProductId;
    /**
     * Stays 2 under the no-argument constructor; the other constructors set it explicitly.
     */
    private int itemType = 2;
    private List<ServiceSelectCommonBean> thirdProducts;
    private String productLogo;
    private int spanCount = 1;


    public int getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public int getSecondProductId() {
        return secondProductId;
    }

    public int getSpanCount() {
        // Item type 3 gives a span of 3 and any other type gives 1, so the default type 2 yields
        // 1. The field is overwritten here, so a value passed to setSpanCount is lost at the next
        // call.
        if (itemType==3){
            spanCount=3;
        }else {
            spanCount=1;
        }
        return spanCount;
    }

    public List<ServiceSelectCommonBean> getThirdProducts() {
        return thirdProducts;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public void setSecondProductId(int secondProductId) {
        this.secondProductId = secondProductId;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setThirdProducts(List<ServiceSelectCommonBean> thirdProducts) {
        this.thirdProducts = thirdProducts;
    }

    public ServiceSelectCommonBean(int itemType) {
        this.itemType = itemType;
    }

    public ServiceSelectCommonBean(int itemType, int id) {
        this.itemType = itemType;
        this.id = id;
    }

    public ServiceSelectCommonBean(int itemType, int id, String name) {
        this.itemType = itemType;
        this.id = id;
        this.name = name;
    }

    public ServiceSelectCommonBean() {

    }

}
