/*
 * Holds one service offer as plain data and is the element type of the service offer list in
 * HomeSearchRespBean. It pairs numeric ids with display names for domain, three levels of product
 * category and service stage. It also carries an image url, content text, an offer name and a
 * service type code. Getters and setters store and return values with no checks.
 */
package com.galvavo.supai.model;

public class HomeSearchSendJobBean {

    /**
     * DomainId and DomainName are set separately, so nothing keeps the id and the name consistent.
     * The other id/name pairs in this class behave the same way.
     */
    private int DomainId;
    /**
     * The field and its accessors end in an upper-case ID, unlike the other ids here, so
     * getProductCategoryID is the exact accessor name.
     */
    private int ProductCategoryID;
    private String ProductCategoryName;
    private String ThreeProductCategoryName;
    /**
     * An int here, while ProductTreesBean in HomeSearchRespBean keeps twoProductCategoryId as a
     * String.
     */
    private int TwoProductCategoryId;
    private String TwoProductCategoryName;
    private String DomainName;
    /**
     * Free text stored as given, null until set.
     */
    private String Content;
    private int ThreeProductCategoryId;
    private int ServiceStageId;
    private String ServiceStageName;
    /**
     * Numeric offer id, 0 if never set. ServiceOfferName is stored separately.
     */
    private int ServiceOfferId;
    private String ThreeProductImgUrl;
    /**
     * An int code with no constants or checks in this class, 0 if never set.
     */
    private int ServiceType;
    private String ServiceOfferName;

    public int getDomainId() {
        return DomainId;
    }

    public void setDomainId(int DomainId) {
        this.DomainId = DomainId;
    }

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

    public String getThreeProductCategoryName() {
        return ThreeProductCategoryName;
    }

    public void setThreeProductCategoryName(String ThreeProductCategoryName) {
        this.ThreeProductCategoryName = ThreeProductCategoryName;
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

    public String getDomainName() {
        return DomainName;
    }

    public void setDomainName(String DomainName) {
        this.DomainName = DomainName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getThreeProductCategoryId() {
        return ThreeProductCategoryId;
    }

    public void setThreeProductCategoryId(int ThreeProductCategoryId) {
        this.ThreeProductCategoryId = ThreeProductCategoryId;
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

    public int getServiceOfferId() {
        return ServiceOfferId;
    }

    public void setServiceOfferId(int ServiceOfferId) {
        this.ServiceOfferId = ServiceOfferId;
    }

    public String getThreeProductImgUrl() {
        return ThreeProductImgUrl;
    }

    public void setThreeProductImgUrl(String ThreeProductImgUrl) {
        this.ThreeProductImgUrl = ThreeProductImgUrl;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public void setServiceType(int ServiceType) {
        this.ServiceType = ServiceType;
    }

    public String getServiceOfferName() {
        return ServiceOfferName;
    }

    public void setServiceOfferName(String ServiceOfferName) {
        this.ServiceOfferName = ServiceOfferName;
    }
}
