/*
 * Flat holder for one product-and-service entry: domain, the TwoProductCategory and
 * ThreeProductCategory fields, product category, brand, series, day price, content, service type,
 * stage and offer. Each accessor reads or replaces one field with no checks, so ids default to 0
 * and strings to null until set. Only isCommonService has an explicit initializer, and its value
 * is 0, so it reads the same as an uninitialized int.
 */
package com.galvavo.supai.model;

public class JobServiceProductBean {
    private int DomainId;
    private String DomainName;
    private int ThreeProductCategoryId;
    private String ThreeProductCategoryName;
    private String ThreeProductImgUrl;
    private String ProductCategoryName;
    /**
     * The field and its accessors spell ID in capitals, unlike the other Id fields, so code that
     * refers to it must use ProductCategoryID and getProductCategoryID.
     */
    private int ProductCategoryID;
    private String BrandName;
    private String SeriesName;
    /**
     * DayPrice is kept as text and is never parsed or formatted here. A caller that needs a number
     * must convert it and handle a null or non-numeric value.
     */
    private String DayPrice;

    private String Content;
    private int TwoProductCategoryId;
    private String TwoProductCategoryName;
    /**
     * ServiceType, ServiceStageId and ServiceOfferId are plain ints with no range check. Because 0
     * is both the default and a storable value, an unset field cannot be told apart from one set
     * to 0.
     */
    private int ServiceType;
    private String ServiceStageName;
    private int ServiceStageId;
    private int ServiceOfferId;
    private String ServiceOfferName;
    //是否常用工作包
    private int isCommonService = 0;

    public String getBrandName() {
        return BrandName;
    }

    public String getContent() {
        return Content;
    }

    public String getDayPrice() {
        return DayPrice;
    }

    public int getDomainId() {
        return DomainId;
    }

    public String getDomainName() {
        return DomainName;
    }

    public int getIsCommonService() {
        return isCommonService;
    }

    public int getProductCategoryID() {
        return ProductCategoryID;
    }

    public String getProductCategoryName() {
        return ProductCategoryName;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public int getServiceOfferId() {
        return ServiceOfferId;
    }

    public String getServiceOfferName() {
        return ServiceOfferName;
    }

    public int getServiceStageId() {
        return ServiceStageId;
    }

    public String getServiceStageName() {
        return ServiceStageName;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public int getThreeProductCategoryId() {
        return ThreeProductCategoryId;
    }

    public String getThreeProductCategoryName() {
        return ThreeProductCategoryName;
    }

    public String getThreeProductImgUrl() {
        return ThreeProductImgUrl;
    }

    public int getTwoProductCategoryId() {
        return TwoProductCategoryId;
    }

    public String getTwoProductCategoryName() {
        return TwoProductCategoryName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDayPrice(String dayPrice) {
        DayPrice = dayPrice;
    }

    public void setDomainId(int domainId) {
        DomainId = domainId;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public void setIsCommonService(int isCommonService) {
        this.isCommonService = isCommonService;
    }

    public void setProductCategoryID(int productCategoryID) {
        ProductCategoryID = productCategoryID;
    }

    public void setProductCategoryName(String productCategoryName) {
        ProductCategoryName = productCategoryName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public void setServiceOfferId(int serviceOfferId) {
        ServiceOfferId = serviceOfferId;
    }

    public void setServiceOfferName(String serviceOfferName) {
        ServiceOfferName = serviceOfferName;
    }

    public void setServiceStageId(int serviceStageId) {
        ServiceStageId = serviceStageId;
    }

    public void setServiceStageName(String serviceStageName) {
        ServiceStageName = serviceStageName;
    }

    public void setServiceType(int serviceType) {
        ServiceType = serviceType;
    }

    public void setThreeProductCategoryId(int threeProductCategoryId) {
        ThreeProductCategoryId = threeProductCategoryId;
    }

    public void setThreeProductCategoryName(String threeProductCategoryName) {
        ThreeProductCategoryName = threeProductCategoryName;
    }

    public void setThreeProductImgUrl(String threeProductImgUrl) {
        ThreeProductImgUrl = threeProductImgUrl;
    }

    public void setTwoProductCategoryId(int twoProductCategoryId) {
        TwoProductCategoryId = twoProductCategoryId;
    }

    public void setTwoProductCategoryName(String twoProductCategoryName) {
        TwoProductCategoryName = twoProductCategoryName;
    }
}
