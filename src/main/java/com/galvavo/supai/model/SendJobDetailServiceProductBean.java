/*
 * Describes one product and service choice of a job: its product domain, second- and third-level
 * categories, brand, serial, product, service offer, service stage, service type, a count and free
 * content. Most of these come as an id int with a name string. A showStr field, which is not among
 * the sample keys, holds display text that a caller supplies. Three constructors cover a plain
 * bean, a typed bean for BaseSendJobDetailBean, and a count with showStr; every other value comes
 * in through setters and returns unchanged through getters.
 */
package com.galvavo.supai.model;

public class SendJobDetailServiceProductBean extends BaseSendJobDetailBean {
    /**
     * Count : 2 (暂时不用)
     * ProductDomainId : 5
     * ProductDomainName : PLC & 运动控制 (行业模块id和模块名称，不需要)
     * TwoProductCategoryId : 300
     * TwoProductCategoryName : SMART 200 西门子PLC (二级品类id和名称，暂不需要)
     * ThreeProductCategoryId : 388
     * ThreeProductCategoryName : SIMATIC S7-200SMART系列
     * ServiceType : 2
     * BrandId : 1
     * BrandName : 西门子
     * SerialId : 376
     * SerialName : S7-200SMART系列
     * ProductId : 388
     * ProductName : SIMATIC S7-200SMART系列(后期不显示，前台只显示三级品类，后台用于匹配)
     * ServiceOfferId : 87
     * ServiceOfferName : 3%-5%
     * ServiceStageId : 1
     * ServiceStageName : 详细设计
     * Content : 3333
     */
    private int Count;
    /**
     * Field names start with capitals to match the sample keys exactly, such as ProductDomainId.
     * The setters take lowercase parameters, so they assign without this.
     */
    private int ProductDomainId;
    private String ProductDomainName;
    private int TwoProductCategoryId;
    private String TwoProductCategoryName;
    private int ThreeProductCategoryId;
    private String ThreeProductCategoryName;
    /**
     * Absent from the sample above, and set only through setThreeProductImgUrl.
     */
    private String ThreeProductImgUrl;
    /**
     * Only stored; nothing in this class reads ServiceType to fill showStr.
     */
    private int ServiceType;
    private int BrandId;
    private String BrandName;
    private int SerialId;
    private String SerialName;
    private int ProductId;
    private String ProductName;
    /**
     * Each id and its name are separate fields: setting ServiceOfferId never updates
     * ServiceOfferName, and the same holds for every id and name pair here.
     */
    private int ServiceOfferId;
    private String ServiceOfferName;
    private int ServiceStageId;
    private String ServiceStageName;
    private String Content;

    //自己定义的字段，用来 serviceType 转换成中文"1\2\3" -》"线上/线下/检测"
    private String showStr;

    /**
     * With no explicit super call, this runs the no-argument constructor of BaseSendJobDetailBean,
     * so no type is given. All ints start at 0 and all strings at null.
     */
    public SendJobDetailServiceProductBean() {
    }

    /**
     * Passes only the type up. Every id stays 0, which cannot be told apart from a real id of 0.
     */
    public SendJobDetailServiceProductBean(int type) {
        super(type);
    }

    /**
     * Also relies on the implicit no-argument superclass constructor. It sets Count and showStr
     * and leaves the rest at their defaults; for example, new SendJobDetailServiceProductBean(2,
     * text) gives getCount 2 and getBrandId 0.
     */
    public SendJobDetailServiceProductBean(int count, String showStr) {
        Count = count;
        this.showStr = showStr;
    }

    public int getBrandId() {
        return BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getContent() {
        return Content;
    }

    /**
     * Count starts at 0 unless the two-argument constructor or setCount supplies it.
     */
    public int getCount() {
        return Count;
    }

    public int getProductDomainId() {
        return ProductDomainId;
    }

    public String getProductDomainName() {
        return ProductDomainName;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public int getSerialId() {
        return SerialId;
    }

    public String getSerialName() {
        return SerialName;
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

    /**
     * Returns the text last stored by the two-argument constructor or setShowStr, or null if
     * neither ran.
     */
    public String getShowStr() {
        return showStr;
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

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setProductDomainId(int productDomainId) {
        ProductDomainId = productDomainId;
    }

    public void setProductDomainName(String productDomainName) {
        ProductDomainName = productDomainName;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setSerialId(int serialId) {
        SerialId = serialId;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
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

    public void setShowStr(String showStr) {
        this.showStr = showStr;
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
