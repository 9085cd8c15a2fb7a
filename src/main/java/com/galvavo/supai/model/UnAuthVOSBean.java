/*
 * Holds a product id, a product name and a list of SerStageListDTOBean entries through plain
 * accessors, with a toString that prints all three.
 */
package com.galvavo.supai.model;

import java.util.List;

public class UnAuthVOSBean {

    /**
     * Boxed Integer, so an unset id reads as null rather than 0; unboxing it without a check
     * throws NullPointerException.
     */
    private Integer productId;
    private String productName;
    private List<SerStageListDTOBean> serStageList;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<SerStageListDTOBean> getSerStageList() {
        return serStageList;
    }

    public void setSerStageList(List<SerStageListDTOBean> serStageList) {
        this.serStageList = serStageList;
    }

    @Override
    public String toString() {
        return "UnAuthVOSBean{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", serStageList=" + serStageList +
                '}';
    }

}
