/*
 * Holds two lists of auth-related entries along with a single brand, product and auth-config
 * selection. It implements java.io.Serializable, so it can be stored or passed through Java
 * serialization. toString renders every field as text.
 */
package com.galvavo.supai.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding or
 * removing a field makes previously serialized data throw InvalidClassException when it is read
 * back.
 */
public class OriginalAuthBean implements Serializable {

    /**
     * Serializing the bean also serializes both lists. Their element types and List
     * implementations must also be Serializable, or writing throws NotSerializableException.
     */
    private List<UnAuthVOSBean> prodSerList;

    private List<AuthOperationVOSBean> prodBranList;

    /**
     * brandId : 2
     * brandName : brandName
     * productId : 2
     * productName : productName2
     * authconfigid : 1
     * authname : auditname1
     */

    private int brandId;
    private String brandName;
    private int productId;
    private String productName;
    private int authconfigid;
    private String authname;

    public int getAuthconfigid() {
        return authconfigid;
    }

    public String getAuthname() {
        return authname;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<AuthOperationVOSBean> getProdBranList() {
        return prodBranList;
    }

    public List<UnAuthVOSBean> getProdSerList() {
        return prodSerList;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setAuthconfigid(int authconfigid) {
        this.authconfigid = authconfigid;
    }

    public void setAuthname(String authname) {
        this.authname = authname;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setProdBranList(List<AuthOperationVOSBean> prodBranList) {
        this.prodBranList = prodBranList;
    }

    public void setProdSerList(List<UnAuthVOSBean> prodSerList) {
        this.prodSerList = prodSerList;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        // The lists print through their own toString, and any null field prints as null. The three
        // String fields are wrapped in single quotes; the ints are not.
        return "OriginalAuthBean{" +
                "prodSerList=" + prodSerList +
                ", prodBranList=" + prodBranList +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", authconfigid=" + authconfigid +
                ", authname='" + authname + '\'' +
                '}';
    }
}
