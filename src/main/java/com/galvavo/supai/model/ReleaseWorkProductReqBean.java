/*
 * Serializable carrier for one popular work-order type selection: domain, service stage, product
 * category, brand and series, each as an id plus a display name, together with a device count.
 * Objects are built either from ids only or from ids with names, and are then read and changed
 * through plain accessors. Java serialization writes the fields under the capitalized names
 * declared here. Because no serialVersionUID is declared, the class's default serialization id is
 * computed from the class structure. Renaming, adding or removing a field therefore changes both
 * the stored form and that id.
 */
package com.galvavo.supai.model;

import java.io.Serializable;

/**
 * 发布工单热门类型数据
 */

public class ReleaseWorkProductReqBean implements Serializable{
    private int DomainId;
    private String DomainName;
    private int ServiceStageId;
    private String ServiceStageName;
    private int ProductCategoryID;
    private String ProductCategoryName;
    private int BrandId;
    private String BrandName;
    private int SeriesId;
    private String SeriesName;
    private int DeviceCount;

    /**
     * Sets only the ids and the count. DomainName, ServiceStageName, ProductCategoryName,
     * BrandName and SeriesName stay null until their setters are called.
     */
    public ReleaseWorkProductReqBean(int domainId, int serviceStageId, int productCategoryID, int brandId, int seriesId, int deviceCount) {
        DomainId = domainId;
        ServiceStageId = serviceStageId;
        ProductCategoryID = productCategoryID;
        BrandId = brandId;
        SeriesId = seriesId;
        DeviceCount = deviceCount;
    }

    public ReleaseWorkProductReqBean() {
    }

    /**
     * Fills all eleven fields. The arguments alternate id then name in the same order as the field
     * declarations, with deviceCount last.
     */
    public ReleaseWorkProductReqBean(int domainId, String domainName, int serviceStageId, String serviceStageName, int productCategoryID, String productCategoryName, int brandId, String brandName, int seriesId, String seriesName, int deviceCount) {
        DomainId = domainId;
        DomainName = domainName;
        ServiceStageId = serviceStageId;
        ServiceStageName = serviceStageName;
        ProductCategoryID = productCategoryID;
        ProductCategoryName = productCategoryName;
        BrandId = brandId;
        BrandName = brandName;
        SeriesId = seriesId;
        SeriesName = seriesName;
        DeviceCount = deviceCount;
    }

    public int getDomainId() {
        return DomainId;
    }

    public void setDomainId(int domainId) {
        DomainId = domainId;
    }

    public String getDomainName() {
        return DomainName;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public int getServiceStageId() {
        return ServiceStageId;
    }

    public void setServiceStageId(int serviceStageId) {
        ServiceStageId = serviceStageId;
    }

    public String getServiceStageName() {
        return ServiceStageName;
    }

    public void setServiceStageName(String serviceStageName) {
        ServiceStageName = serviceStageName;
    }

    public int getProductCategoryID() {
        return ProductCategoryID;
    }

    public void setProductCategoryID(int productCategoryID) {
        ProductCategoryID = productCategoryID;
    }

    public String getProductCategoryName() {
        return ProductCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        ProductCategoryName = productCategoryName;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public int getDeviceCount() {
        return DeviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        DeviceCount = deviceCount;
    }

    @Override
    public String toString() {
        // Prints only the five ids and DeviceCount. The name fields never appear, so two objects
        // that differ only in names produce identical text.
        return "ReleaseWorkProductReqBean{" +
                "DomainId=" + DomainId +
                ", ServiceStageId=" + ServiceStageId +
                ", ProductCategoryID=" + ProductCategoryID +
                ", BrandId=" + BrandId +
                ", SeriesId=" + SeriesId +
                ", DeviceCount=" + DeviceCount +
                '}';
    }
}
