/*
 * The constructor sets all four fields and the class has no getters or setters, so the values
 * fixed at construction never change.
 */
package com.galvavo.supai.model;

/**
 * One product/brand label in the service station submission (productAndBrandTagList).
 */
public class StationPorductBrandReqBean {
    private int brandId;
    private String brandName;
    private int threeProductId;
    private String threeProductName;

    public StationPorductBrandReqBean(int brandId, String brandName, int threeProductId, String threeProductName) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.threeProductId = threeProductId;
        this.threeProductName = threeProductName;
    }
}
