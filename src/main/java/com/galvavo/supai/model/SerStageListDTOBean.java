/*
 * Holds one row of service-stage data: a product id and name, a service type id and a stage name.
 * Each is read and written through plain accessors with no checks. The Integer fields start as
 * null, not zero, until they are set.
 */
package com.galvavo.supai.model;

/**
 * 服务阶段实体类
 */
public class SerStageListDTOBean {

    private Integer productId;
    private String productName;
    private Integer serviceTypeId;
    private String serviceStageName;

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getServiceStageName() {
        return serviceStageName;
    }

    public Integer getServiceTypeId() {
        return serviceTypeId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setServiceStageName(String serviceStageName) {
        this.serviceStageName = serviceStageName;
    }

    public void setServiceTypeId(Integer serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    @Override
    public String toString() {
        // Prints each field in declaration order; a null field appears as the text null, and the
        // two names are wrapped in single quotes.
        return "SerStageListDTOBean{" +
                "productId=" + productId +
                ", productName='" + productName + '\'' +
                ", serviceTypeId=" + serviceTypeId +
                ", serviceStageName='" + serviceStageName + '\'' +
                '}';
    }
}
