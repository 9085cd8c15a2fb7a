/*
 * Carries brand, series and device-count values for a request. It can be filled field by field
 * through setters or all at once through the six-argument constructor.
 */
package com.galvavo.supai.model;

public class ProductInfoReqBean {

    private int ServiceOfferId;//	是	int	服务报价id(新增传0)
    private int BrandId;//	是	int	品牌id(品牌已存在传品牌id 不存在传0)
    private String BrandName;//	是	string	品牌名称
    private int SeriesId;//	是	int	系列id(系列已存在传系列id 不存在传0)
    private String SeriesName;//	是	string	系列名称
    private int DeviceCount;//	否	int	设备数量

    /**
     * Leaves every int at 0 and both names null, which under the field notes marks a new offer
     * with a brand and series not yet known.
     */
    public ProductInfoReqBean() {
    }

    public int getBrandId() {
        return BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public int getDeviceCount() {
        return DeviceCount;
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public int getServiceOfferId() {
        return ServiceOfferId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setDeviceCount(int deviceCount) {
        DeviceCount = deviceCount;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public void setServiceOfferId(int serviceOfferId) {
        ServiceOfferId = serviceOfferId;
    }



    /**
     * Arguments follow field order, and the three ids among the first four are all ints, so
     * passing brandId and seriesId in swapped positions compiles and stores them in the wrong
     * fields. For example, (0, 5, "A", 9, "B", 2) gives BrandId 5 and SeriesId 9.
     */
    public ProductInfoReqBean(int serviceOfferId, int brandId, String brandName, int seriesId, String seriesName, int deviceCount) {
        ServiceOfferId = serviceOfferId;
        BrandId = brandId;
        BrandName = brandName;
        SeriesId = seriesId;
        SeriesName = seriesName;
        DeviceCount = deviceCount;
    }
}
