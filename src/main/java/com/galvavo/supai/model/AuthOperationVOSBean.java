/*
 * Pairs a product id and name with a list of BranListDTOBean entries.
 */
package com.galvavo.supai.model;

import java.util.List;

public class AuthOperationVOSBean {

    /**
     * Boxed Integer, so unlike the int ids elsewhere it stays null rather than 0 when never set.
     */
    private Integer productId;
    private String productName;
    private List<BranListDTOBean> branList;

    public List<BranListDTOBean> getBranList() {
        return branList;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setBranList(List<BranListDTOBean> branList) {
        this.branList = branList;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Wraps the product name in single quotes and prints the list through its own toString, giving
     * null when the list was never set.
     */
    @Override
    public String toString() {
        return "AuthOperationVOSBean{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", branList=" + branList +
                '}';
    }
}
