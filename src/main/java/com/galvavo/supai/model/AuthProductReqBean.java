/*
 * Carries a product, a brand and a domain, each as an int id with a display name beside it. They
 * are set together by the six-argument constructor or separately by setters. The class keeps no
 * link between an id and its name, so setting one leaves the other unchanged.
 */
package com.galvavo.supai.model;

public class AuthProductReqBean {

    private int Product;
    private String ProductName;
    private int Brand;
    private String BrandName;
    private int DomainID;
    private String DomainName;

    /**
     * Leaves the three ids at 0 and the three names at null.
     */
    public AuthProductReqBean() {
    }

    public AuthProductReqBean(int product, String productName, int brand, String brandName, int domainID, String domainName) {
        Product = product;
        ProductName = productName;
        Brand = brand;
        BrandName = brandName;
        DomainID = domainID;
        DomainName = domainName;
    }

    public int getBrand() {
        return Brand;
    }

    public String getBrandName() {
        return BrandName;
    }

    public int getDomainID() {
        return DomainID;
    }

    public String getDomainName() {
        return DomainName;
    }

    public int getProduct() {
        return Product;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setBrand(int brand) {
        Brand = brand;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setDomainID(int domainID) {
        DomainID = domainID;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public void setProduct(int product) {
        Product = product;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
