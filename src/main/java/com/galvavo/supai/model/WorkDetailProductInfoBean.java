/*
 * Holds one product line: brand, product domain, product and serial, each as an int id paired with
 * a name string, plus an int Count. The accessors only store and return values, so an id and its
 * name can be set independently of each other. Ids and Count read 0 when unset.
 */
package com.galvavo.supai.model;

public class WorkDetailProductInfoBean {

    private int BrandId;
    private String BrandName;
    /**
     * Count has no lower or upper bound here and is 0 when never set.
     */
    private int Count;
    private int ProductDomainId;
    private String ProductDomainName;
    private int ProductId;
    private String ProductName;
    /**
     * SerialId and SerialName are separate fields, and changing one does not update the other. The
     * same holds for each id/name pair above.
     */
    private int SerialId;
    private String SerialName;

    public int getBrandId() {
        return BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public int getCount() {
        return Count;
    }

    public int getProductDomainId() {
        return ProductDomainId;
    }

    public String getProductDomainName() {
        return ProductDomainName;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getSerialId() {
        return SerialId;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public void setProductDomainId(int ProductDomainId) {
        this.ProductDomainId = ProductDomainId;
    }

    public void setProductDomainName(String ProductDomainName) {
        this.ProductDomainName = ProductDomainName;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public void setSerialId(int SerialId) {
        this.SerialId = SerialId;
    }

    public void setSerialName(String SerialName) {
        this.SerialName = SerialName;
    }
}
