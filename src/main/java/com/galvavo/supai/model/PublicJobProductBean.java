/*
 * Describes one product or service line of a job as a mutable bean of ids and names, with a getter
 * and setter for each field and no computation. PublicJobDetailBean holds a list of these in
 * ProductTrees. Ids are ints that read 0 when unset, and names are Strings that read null.
 */
package com.galvavo.supai.model;

public class PublicJobProductBean {

    /**
     * The ID suffix here is all capitals while the other ids use Id. The accessor keeps that
     * spelling, so the bean property is productCategoryID and code that matches names must use it
     * exactly.
     */
    private int ProductCategoryID;
    private String ProductCategoryName;
    /**
     * ThreeProductCategoryId and TwoProductCategoryId, each with its name, are stored apart from
     * ProductCategoryID. Nothing checks that the three levels agree.
     */
    private int ThreeProductCategoryId;
    private String ThreeProductCategoryName;
    /**
     * ThreeProductImgUrl is plain text; it is neither validated nor loaded here.
     */
    private String ThreeProductImgUrl;
    private int TwoProductCategoryId;
    private String TwoProductCategoryName;
    private int ServiceOfferId;
    private String ServiceOfferName;
    private String Content;
    /**
     * This ServiceType belongs to one product line and is separate from PublicJobDetailBean's
     * ServiceType. Neither is copied from the other.
     */
    private int ServiceType;
    /**
     * Count is an int that defaults to 0. No lower bound is enforced, so negative values are
     * stored as given.
     */
    private int Count;
    private int ProductDomainId;
    private String ProductDomainName;
    /**
     * Each id is kept apart from its display name, as with BrandId and BrandName or SerialId and
     * SerialName. Changing one leaves the other untouched.
     */
    private int BrandId;
    private String BrandName;
    private int SerialId;
    private String SerialName;
    /**
     * ServiceStageId and ServiceStageName are another independent id and name pair.
     */
    private int ServiceStageId;
    private String ServiceStageName;

    public int getProductCategoryID() {
        return ProductCategoryID;
    }

    public void setProductCategoryID(int ProductCategoryID) {
        this.ProductCategoryID = ProductCategoryID;
    }

    public String getProductCategoryName() {
        return ProductCategoryName;
    }

    public void setProductCategoryName(String ProductCategoryName) {
        this.ProductCategoryName = ProductCategoryName;
    }

    public int getThreeProductCategoryId() {
        return ThreeProductCategoryId;
    }

    public void setThreeProductCategoryId(int ThreeProductCategoryId) {
        this.ThreeProductCategoryId = ThreeProductCategoryId;
    }

    public String getThreeProductCategoryName() {
        return ThreeProductCategoryName;
    }

    public void setThreeProductCategoryName(String ThreeProductCategoryName) {
        this.ThreeProductCategoryName = ThreeProductCategoryName;
    }

    public String getThreeProductImgUrl() {
        return ThreeProductImgUrl;
    }

    public void setThreeProductImgUrl(String ThreeProductImgUrl) {
        this.ThreeProductImgUrl = ThreeProductImgUrl;
    }

    public int getTwoProductCategoryId() {
        return TwoProductCategoryId;
    }

    public void setTwoProductCategoryId(int TwoProductCategoryId) {
        this.TwoProductCategoryId = TwoProductCategoryId;
    }

    public String getTwoProductCategoryName() {
        return TwoProductCategoryName;
    }

    public void setTwoProductCategoryName(String TwoProductCategoryName) {
        this.TwoProductCategoryName = TwoProductCategoryName;
    }

    public int getServiceOfferId() {
        return ServiceOfferId;
    }

    public void setServiceOfferId(int ServiceOfferId) {
        this.ServiceOfferId = ServiceOfferId;
    }

    public String getServiceOfferName() {
        return ServiceOfferName;
    }

    public void setServiceOfferName(String ServiceOfferName) {
        this.ServiceOfferName = ServiceOfferName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public void setServiceType(int ServiceType) {
        this.ServiceType = ServiceType;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getProductDomainId() {
        return ProductDomainId;
    }

    public void setProductDomainId(int ProductDomainId) {
        this.ProductDomainId = ProductDomainId;
    }

    public String getProductDomainName() {
        return ProductDomainName;
    }

    public void setProductDomainName(String ProductDomainName) {
        this.ProductDomainName = ProductDomainName;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public int getSerialId() {
        return SerialId;
    }

    public void setSerialId(int SerialId) {
        this.SerialId = SerialId;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String SerialName) {
        this.SerialName = SerialName;
    }

    public int getServiceStageId() {
        return ServiceStageId;
    }

    public void setServiceStageId(int ServiceStageId) {
        this.ServiceStageId = ServiceStageId;
    }

    public String getServiceStageName() {
        return ServiceStageName;
    }

    public void setServiceStageName(String ServiceStageName) {
        this.ServiceStageName = ServiceStageName;
    }
}
