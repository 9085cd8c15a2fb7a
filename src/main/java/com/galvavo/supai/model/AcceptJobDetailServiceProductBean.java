/*
 * Describes one service product in a job detail: brand, count, product domain, product, series,
 * service offer, service stage and second- and third-level categories, mostly as id and name
 * pairs, plus a service type, a category image URL, a display string and content text. Ids default
 * to 0 and strings to null until a setter or constructor fills them. One constructor takes only
 * the item type for the base class, one takes a count and display string, and one is empty.
 */
package com.galvavo.supai.model;

public class AcceptJobDetailServiceProductBean extends BaseAcceptJobDetailBean {


    /**
     * BrandId : 品牌Id
     * BrandName : 品牌名称
     * Count : 数量
     * ProductDomainId : 产品领域Id
     * ProductDomainName : 产品领域名称
     * ProductId : 产品Id
     * ProductName : 产品名称
     * SerialId : 产品序列Id
     * SerialName : 产品序列名称
     * ServiceOfferId : 服务提供方式Id
     * ServiceOfferName : 服务提供方式名称
     * ServiceStageId : 服务阶段Id
     * ServiceStageName : 服务阶段名称
     * ThreeProductCategoryId : 三级品类Id
     * ThreeProductCategoryName : 三级品类名称
     * TwoProductCategoryId : 二级品类Id
     * TwoProductCategoryName : 二级品类名称
     */

    private int BrandId;
    private String BrandName;
    private int Count;
    private int ProductDomainId;
    private String ProductDomainName;
    private int ProductId;
    private String ProductName;
    private int SerialId;
    private String SerialName;
    private int ServiceOfferId;
    private String ServiceOfferName;
    private int ServiceStageId;
    private String ServiceStageName;
    private int ThreeProductCategoryId;
    private String ThreeProductCategoryName;
    private int TwoProductCategoryId;
    private String TwoProductCategoryName;
    /**
     * ServiceType, ThreeProductImgUrl and showStr are not in the field list above; ServiceType is
     * an int code whose values are not checked here.
     */
    private int ServiceType;
    private String ThreeProductImgUrl;
    /**
     * Display text set by the two-argument constructor or setShowStr; nothing in this class builds
     * it from the other fields.
     */
    private String showStr;

    /**
     * Separate from showStr; only getContent and setContent touch it.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Calls no base constructor explicitly, so Java runs the base class's no-argument constructor
     * and the item type is whatever that leaves. For example, a call with 2 and a text sets Count
     * to 2 and showStr to that text, while every id and name stays 0 or null.
     */
    public AcceptJobDetailServiceProductBean(int count, String showStr) {
        Count = count;
        this.showStr = showStr;
    }

    /**
     * Only sets the item type; Count stays 0 and showStr null.
     */
    public AcceptJobDetailServiceProductBean(int itemType) {
        super(itemType);
    }

    /**
     * Also relies on the base class's no-argument constructor, for code that fills the object
     * through setters.
     */
    public AcceptJobDetailServiceProductBean() {
    }

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public String getThreeProductImgUrl() {
        return ThreeProductImgUrl;
    }

    /**
     * The parameter differs from the field only in case, and Java is case-sensitive, so the
     * assignment needs no this. prefix.
     */
    public void setThreeProductImgUrl(String threeProductImgUrl) {
        ThreeProductImgUrl = threeProductImgUrl;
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

    public int getCount() {
        return Count;
    }

    /**
     * Accepts any int, including 0 or negative values; no range check is made on the count.
     */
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

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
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

    public int getServiceType() {
        return ServiceType;
    }

    public void setServiceType(int serviceType) {
        ServiceType = serviceType;
    }
}
