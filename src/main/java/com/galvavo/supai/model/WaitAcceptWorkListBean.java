/*
 * Holds one entry of a job list as plain data: fields and nested product rows that a JSON library
 * such as Gson fills, which callers then read through getters and setters. Nothing here computes
 * or validates. Amounts, distance and dates stay as text. Status and type each arrive both as an
 * int code and as a ready display string, and the two are never cross-checked. The outer class
 * also carries a list of ProductTreeBean rows and an itemType tag that separates common entries
 * from image entries, defaulting to common.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The outer fields have no SerializedName annotation, so under Gson's default naming each binds to
 * a JSON key spelled exactly like the field, capital first letter included. Renaming a field here
 * stops it from being filled, while the accessor names can change freely.
 */
public class WaitAcceptWorkListBean {
    private String City;
    /**
     * 订单id
     */
    private int JobId;
    /**
     * 项目编号
     */
    private String JobNo;
    /**
     * 是否置顶
     */
    private boolean IsJobPoolTop;
    private String JobTitle;
    private String Province;
    /**
     * 预算返回
     */
    private String Amount;
    /**
     * Start and end dates, ExecuteStartDtStr and this one, are kept as the strings received with
     * no parsing, so any comparison or sorting on them works on text, not on time.
     */
    private String ExecuteEndDtStr;
    /**
     * 创建项目时间为多长时间
     */
    private String CreateDateDiffer;
    private String ExecuteStartDtStr;
    /**
     * 是否紧急
     */
    private boolean IsUrgent;
    /**
     * 订单状态
     */
    private int JobStatus;
    /**
     * 订单状态描述
     */
    private String JobStatusStr;
    /**
     * 项目类型
     */
    private int JobType;
    /**
     * 项目类型描述
     */
    private String JobTypeStr;
    /**
     * 距离
     */
    private String JobDistance;
    /**
     * 中标人数
     */
    private int TenderNum;
    /**
     * 中标状态
     */
    private int TenderState;
    /**
     * MinAmount and MaxAmount are strings like Amount, and the class keeps no rule between them,
     * such as min not above max; a caller needing numbers must parse them and handle null or
     * non-numeric text.
     */
    private String MaxAmount;
    private String MinAmount;
    private String SureTaskImgUrl;
    private String ServiceStageImgUrl;
    /**
     * Left null, not empty, when the JSON lacks the key, because Gson only assigns fields it
     * finds; check for null before iterating.
     */
    private List<ProductTreeBean> ProductTrees;
    /**
     * 是否是项目工程
     */
    private boolean IsProjectJob;
    /**
     * Being static, the two item type constants belong to the class and Gson skips them, so they
     * never appear in or come from the JSON.
     */
    public static final int ITEM_TYPE_COMMON = 2;
    public static final int ITEM_TYPE_IMAGE = 1;
    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs
     * first and an entry reads as ITEM_TYPE_COMMON, value 2, unless setItemType is called or the
     * JSON itself has an itemType key.
     */
    private int itemType = ITEM_TYPE_COMMON;

    public String getJobDistance() {
        return JobDistance;
    }

    public void setJobDistance(String jobDistance) {
        JobDistance = jobDistance;
    }

    public String getJobTypeStr() {
        return JobTypeStr;
    }

    public void setJobTypeStr(String jobTypeStr) {
        JobTypeStr = jobTypeStr;
    }

    public String getCreateDateDiffer() {
        return CreateDateDiffer;
    }

    public void setCreateDateDiffer(String createDateDiffer) {
        CreateDateDiffer = createDateDiffer;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    /**
     * The accessors are named isUrgent and setUrgent while the field is IsUrgent; Gson works on
     * fields, not on these accessors, so only the field name ties the value to its JSON key. The
     * same holds for isJobPoolTop and isProjectJob.
     */
    public boolean isUrgent() {
        return IsUrgent;
    }

    public void setUrgent(boolean urgent) {
        IsUrgent = urgent;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    /**
     * JobStatus and JobStatusStr are stored separately and neither setter updates the other, so
     * changing the code alone leaves the old display text in place; the same goes for JobType and
     * JobTypeStr.
     */
    public int getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(int jobStatus) {
        JobStatus = jobStatus;
    }

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int jobType) {
        JobType = jobType;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public boolean isJobPoolTop() {
        return IsJobPoolTop;
    }

    public void setJobPoolTop(boolean jobPoolTop) {
        IsJobPoolTop = jobPoolTop;
    }

    /**
     * A primitive int, so it reads 0 when the key is missing, which cannot be told apart from a
     * real count of zero.
     */
    public int getTenderNum() {
        return TenderNum;
    }

    public void setTenderNum(int tenderNum) {
        TenderNum = tenderNum;
    }

    public int getTenderState() {
        return TenderState;
    }

    public void setTenderState(int tenderState) {
        TenderState = tenderState;
    }

    public String getJobNo() {
        return JobNo;
    }

    public void setJobNo(String jobNo) {
        JobNo = jobNo;
    }

    public String getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        MaxAmount = maxAmount;
    }

    public String getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(String minAmount) {
        MinAmount = minAmount;
    }

    public String getSureTaskImgUrl() {
        return SureTaskImgUrl;
    }

    public void setSureTaskImgUrl(String sureTaskImgUrl) {
        SureTaskImgUrl = sureTaskImgUrl;
    }

    public String getServiceStageImgUrl() {
        return ServiceStageImgUrl;
    }

    public void setServiceStageImgUrl(String serviceStageImgUrl) {
        ServiceStageImgUrl = serviceStageImgUrl;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getJobStatusStr() {
        return JobStatusStr;
    }

    public void setJobStatusStr(String jobStatusStr) {
        JobStatusStr = jobStatusStr;
    }

    /**
     * Returns the tag a caller compares with ITEM_TYPE_IMAGE (1) or ITEM_TYPE_COMMON (2); the
     * setter accepts any other int without checking.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored list itself, not a copy, and the setter keeps the caller's list, so later
     * changes to that list show through this bean.
     */
    public List<ProductTreeBean> getProductTrees() {
        return ProductTrees;
    }

    public void setProductTrees(List<ProductTreeBean> productTrees) {
        ProductTrees = productTrees;
    }

    public String getExecuteEndDtStr() {
        return ExecuteEndDtStr;
    }

    public void setExecuteEndDtStr(String executeEndDtStr) {
        ExecuteEndDtStr = executeEndDtStr;
    }

    public String getExecuteStartDtStr() {
        return ExecuteStartDtStr;
    }

    public void setExecuteStartDtStr(String executeStartDtStr) {
        ExecuteStartDtStr = executeStartDtStr;
    }

    public boolean isProjectJob() {
        return IsProjectJob;
    }

    public void setProjectJob(boolean projectJob) {
        IsProjectJob = projectJob;
    }

    /**
     * Unlike the outer class, every field here is mapped by SerializedName, so the Java names can
     * be renamed without breaking parsing, but the annotation strings must keep matching the JSON
     * keys exactly.
     */
    public static class ProductTreeBean {
        @SerializedName("BrandId")
        private int brandId;
        @SerializedName("BrandName")
        private String brandName;
        @SerializedName("Content")
        private String content;
        /**
         * Primitive ints such as count and the ids default to 0 when their key is missing, so a
         * zero cannot be told from an absent value.
         */
        @SerializedName("Count")
        private int count;
        @SerializedName("ProductCategoryID")
        private int productCategoryID;
        @SerializedName("ProductCategoryName")
        private String productCategoryName;
        @SerializedName("ProductDomainId")
        private int productDomainId;
        @SerializedName("ProductDomainName")
        private String productDomainName;
        @SerializedName("ProductName")
        private String productName;
        @SerializedName("SerialId")
        private int serialId;
        @SerializedName("SerialName")
        private String serialName;
        @SerializedName("ServiceOfferId")
        private int serviceOfferId;
        @SerializedName("ServiceOfferName")
        private String serviceOfferName;
        @SerializedName("ServiceStageId")
        private int serviceStageId;
        @SerializedName("ServiceStageName")
        private String serviceStageName;
        @SerializedName("ServiceType")
        private int serviceType;
        @SerializedName("ThreeProductCategoryId")
        private int threeProductCategoryId;
        @SerializedName("ThreeProductCategoryName")
        private String threeProductCategoryName;
        @SerializedName("ThreeProductImgUrl")
        private String threeProductImgUrl;
        @SerializedName("TwoProductCategoryId")
        private int twoProductCategoryId;
        @SerializedName("TwoProductCategoryName")
        private String twoProductCategoryName;

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getProductCategoryID() {
            return productCategoryID;
        }

        public void setProductCategoryID(int productCategoryID) {
            this.productCategoryID = productCategoryID;
        }

        public String getProductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

        public int getProductDomainId() {
            return productDomainId;
        }

        public void setProductDomainId(int productDomainId) {
            this.productDomainId = productDomainId;
        }

        /**
         * productName has a getter but no setter; Gson fills it by writing the field directly
         * through reflection, so it still carries the parsed value even though code here cannot
         * set it.
         */
        public String getProductName() {
            return productName;
        }

        public String getProductDomainName() {
            return productDomainName;
        }

        public void setProductDomainName(String productDomainName) {
            this.productDomainName = productDomainName;
        }

        public int getSerialId() {
            return serialId;
        }

        public void setSerialId(int serialId) {
            this.serialId = serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public int getServiceOfferId() {
            return serviceOfferId;
        }

        public void setServiceOfferId(int serviceOfferId) {
            this.serviceOfferId = serviceOfferId;
        }

        public String getServiceOfferName() {
            return serviceOfferName;
        }

        public void setServiceOfferName(String serviceOfferName) {
            this.serviceOfferName = serviceOfferName;
        }

        public int getServiceStageId() {
            return serviceStageId;
        }

        public void setServiceStageId(int serviceStageId) {
            this.serviceStageId = serviceStageId;
        }

        public String getServiceStageName() {
            return serviceStageName;
        }

        public void setServiceStageName(String serviceStageName) {
            this.serviceStageName = serviceStageName;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public int getThreeProductCategoryId() {
            return threeProductCategoryId;
        }

        public void setThreeProductCategoryId(int threeProductCategoryId) {
            this.threeProductCategoryId = threeProductCategoryId;
        }

        public String getThreeProductCategoryName() {
            return threeProductCategoryName;
        }

        public void setThreeProductCategoryName(String threeProductCategoryName) {
            this.threeProductCategoryName = threeProductCategoryName;
        }

        public String getThreeProductImgUrl() {
            return threeProductImgUrl;
        }

        public void setThreeProductImgUrl(String threeProductImgUrl) {
            this.threeProductImgUrl = threeProductImgUrl;
        }

        public int getTwoProductCategoryId() {
            return twoProductCategoryId;
        }

        public void setTwoProductCategoryId(int twoProductCategoryId) {
            this.twoProductCategoryId = twoProductCategoryId;
        }

        public String getTwoProductCategoryName() {
            return twoProductCategoryName;
        }

        public void setTwoProductCategoryName(String twoProductCategoryName) {
            this.twoProductCategoryName = twoProductCategoryName;
        }
    }
}
