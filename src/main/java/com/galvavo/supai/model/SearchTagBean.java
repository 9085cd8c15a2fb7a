/*
 * Pairs a product id with its name; the fields keep capitalized names, and the int id is 0 until
 * set.
 */
package com.galvavo.supai.model;

public class SearchTagBean {

    private int ProductId;
    private String ProductName;

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

}
