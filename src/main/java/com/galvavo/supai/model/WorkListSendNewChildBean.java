/*
 * Holds one entry of the published-job list as a flat set of job fields plus three nested holders:
 * TenderInfoBean with a count and a list of TenderAmountListBean bids, and a list of
 * ListProductBean product rows. Every member is a plain field with a getter and setter, and none
 * of them validates, converts or derives anything. Amounts, counts and dates are kept as the
 * strings received, so any arithmetic or date comparison needs parsing by the caller.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 页面描述：发布的工单-子项
 */
public class WorkListSendNewChildBean {

    /**
     * CityName : 市辖区
     * CreateTime : 2016-12-03 11:24:48
     * DisplayAmount : 500-500
     * EasemobGroupId :
     * ExecEndDate : 2016-12-10 00:00:00
     * ExecStartDate : 2016-12-07 00:00:00
     * IsNew : true
     * IsProjectJob : false
     * IsShowAdditionalDeposit : true
     * IsShowChatOnline : false
     * IsShowRefreshJob : true
     * IsShowSendNextJob : true
     * IsUrgent : false
     * JobId : 7134
     * JobNo : G-20161203112448153075
     * JobStatus : 50
     * JobStatusVO : -1
     * JobStatusVoName : 已确认
     * JobStep : 1
     * JobStepAmount : 500
     * JobStepName : 工单第一步
     * JobType : 2
     * JobTypeName : 商维修
     * ListProduct : [{"BrandName":"东元(TECO)","DomainName":"智能家居","ProductCategoryName":"电器插座","ProductName":"移动电源","SerialName":"普服务"}]
     * PageRoute : 2
     * ProvinceName : 广西省
     * TenderInfo : {"TenderAmountList":[{"Amount":"499.89","HeadImgUrl":""},{"Amount":"499.99","HeadImgUrl":""},{"Amount":"500","HeadImgUrl":""}],"TenderCount":"4"}
     * Title : 服务发号码发覅
     */

    private String CityName;
    private String CreateTime;
    /**
     * A range written as text, such as 500-500 in the sample, so it cannot be read as a single
     * number without splitting on the dash.
     */
    private String DisplayAmount;
    private String EasemobGroupId;
    /**
     * Dates are strings in the sample's yyyy-MM-dd HH:mm:ss form; nothing here parses them or
     * checks that ExecStartDate comes before ExecEndDate.
     */
    private String ExecEndDate;
    private String ExecStartDate;
    /**
     * Boolean flags default to false and int fields to 0 when they are never set, so a missing
     * flag reads the same as an explicit false.
     */
    private boolean IsNew;
    private boolean IsProjectJob;
    private boolean IsShowAdditionalDeposit;
    private boolean IsShowChatOnline;
    private boolean IsShowRefreshJob;
    private boolean IsShowSendNextJob;
    private boolean IsUrgent;
    /**
     * JobId is an int, while JobNo is a separate text identifier; the class keeps no link between
     * the two.
     */
    private int JobId;
    private String JobNo;
    /**
     * JobStatus, JobStatusVO and JobType are raw codes stored beside their display-name strings;
     * nothing ties a code to its name, so setting one leaves the other unchanged.
     */
    private int JobStatus;
    private int JobStatusVO;
    private String JobStatusVoName;
    private int JobStep;
    /**
     * Step amount kept as text, 500 in the sample, and stored apart from DisplayAmount.
     */
    private String JobStepAmount;
    private String JobStepName;
    private int JobType;
    private String JobTypeName;
    private int PageRoute;
    private String ProvinceName;
    /**
     * Null until set, so reading its count or bid list needs a null check first.
     */
    private TenderInfoBean TenderInfo;
    private String Title;
    private List<ListProductBean> ListProduct;

    public String getCityName() {
        return CityName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDisplayAmount() {
        return DisplayAmount;
    }

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public String getExecEndDate() {
        return ExecEndDate;
    }

    public String getExecStartDate() {
        return ExecStartDate;
    }

    public int getJobId() {
        return JobId;
    }

    public String getJobNo() {
        return JobNo;
    }

    public int getJobStatus() {
        return JobStatus;
    }

    public int getJobStatusVO() {
        return JobStatusVO;
    }

    public String getJobStatusVoName() {
        return JobStatusVoName;
    }

    public int getJobStep() {
        return JobStep;
    }

    public String getJobStepAmount() {
        return JobStepAmount;
    }

    public String getJobStepName() {
        return JobStepName;
    }

    public int getJobType() {
        return JobType;
    }

    public String getJobTypeName() {
        return JobTypeName;
    }

    public int getPageRoute() {
        return PageRoute;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public TenderInfoBean getTenderInfo() {
        return TenderInfo;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The accessors are isIsNew and setIsNew, whereas the other flags drop the Is prefix in their
     * accessors (isUrgent and setUrgent); both styles read and write the field named with Is.
     */
    public boolean isIsNew() {
        return IsNew;
    }

    public boolean isProjectJob() {
        return IsProjectJob;
    }

    public boolean isShowAdditionalDeposit() {
        return IsShowAdditionalDeposit;
    }

    public boolean isShowChatOnline() {
        return IsShowChatOnline;
    }

    public boolean isShowRefreshJob() {
        return IsShowRefreshJob;
    }

    public boolean isShowSendNextJob() {
        return IsShowSendNextJob;
    }

    public boolean isUrgent() {
        return IsUrgent;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDisplayAmount(String DisplayAmount) {
        this.DisplayAmount = DisplayAmount;
    }

    public void setEasemobGroupId(String EasemobGroupId) {
        this.EasemobGroupId = EasemobGroupId;
    }

    public void setExecEndDate(String ExecEndDate) {
        this.ExecEndDate = ExecEndDate;
    }

    public void setExecStartDate(String ExecStartDate) {
        this.ExecStartDate = ExecStartDate;
    }

    public void setIsNew(boolean IsNew) {
        this.IsNew = IsNew;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public void setJobNo(String JobNo) {
        this.JobNo = JobNo;
    }

    public void setJobStatus(int JobStatus) {
        this.JobStatus = JobStatus;
    }

    public void setJobStatusVO(int JobStatusVO) {
        this.JobStatusVO = JobStatusVO;
    }

    public void setJobStatusVoName(String JobStatusVoName) {
        this.JobStatusVoName = JobStatusVoName;
    }

    public void setJobStep(int JobStep) {
        this.JobStep = JobStep;
    }

    public void setJobStepAmount(String JobStepAmount) {
        this.JobStepAmount = JobStepAmount;
    }

    public void setJobStepName(String JobStepName) {
        this.JobStepName = JobStepName;
    }

    public void setJobType(int JobType) {
        this.JobType = JobType;
    }

    public void setJobTypeName(String JobTypeName) {
        this.JobTypeName = JobTypeName;
    }

    public void setPageRoute(int PageRoute) {
        this.PageRoute = PageRoute;
    }

    /**
     * Assigns without this., which works only because the parameter is named ProjectJob; renaming
     * it to IsProjectJob would turn this into a self-assignment that leaves the field unchanged.
     */
    public void setProjectJob(boolean ProjectJob) {
        IsProjectJob = ProjectJob;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public void setShowAdditionalDeposit(boolean ShowAdditionalDeposit) {
        IsShowAdditionalDeposit = ShowAdditionalDeposit;
    }

    public void setShowChatOnline(boolean ShowChatOnline) {
        IsShowChatOnline = ShowChatOnline;
    }

    public void setShowRefreshJob(boolean ShowRefreshJob) {
        IsShowRefreshJob = ShowRefreshJob;
    }

    public void setShowSendNextJob(boolean ShowSendNextJob) {
        IsShowSendNextJob = ShowSendNextJob;
    }

    public void setTenderInfo(TenderInfoBean TenderInfo) {
        this.TenderInfo = TenderInfo;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUrgent(boolean Urgent) {
        IsUrgent = Urgent;
    }

    /**
     * Returns the list reference as stored, or null if no product rows were set.
     */
    public List<ListProductBean> getListProduct() {
        return ListProduct;
    }

    public void setListProduct(List<ListProductBean> listProduct) {
        ListProduct = listProduct;
    }

    /**
     * Tender summary in which TenderCount is a string stored independently of TenderAmountList:
     * the sample gives 4 while its list holds three bids.
     */
    public static class TenderInfoBean {
        /**
         * TenderAmountList : [{"Amount":"499.89","HeadImgUrl":""},{"Amount":"499.99","HeadImgUrl":""},{"Amount":"500","HeadImgUrl":""}]
         * TenderCount : 4
         */

        private String TenderCount;
        private List<TenderAmountListBean> TenderAmountList;

        /**
         * Returns the stored list or null; its order is the order it was set in, and nothing here
         * sorts it.
         */
        public List<TenderAmountListBean> getTenderAmountList() {
            return TenderAmountList;
        }

        /**
         * Returned as the raw string, so it must be parsed before it can be compared with the list
         * size.
         */
        public String getTenderCount() {
            return TenderCount;
        }

        public void setTenderAmountList(List<TenderAmountListBean> TenderAmountList) {
            this.TenderAmountList = TenderAmountList;
        }

        public void setTenderCount(String TenderCount) {
            this.TenderCount = TenderCount;
        }

    }

    /**
     * One bid. It is declared beside TenderInfoBean rather than inside it, so it is referenced as
     * WorkListSendNewChildBean.TenderAmountListBean even though only TenderInfoBean holds a list
     * of it.
     */
    public static class TenderAmountListBean {
        /**
         * Amount : 499.89
         * HeadImgUrl :
         */

        private String Amount;
        /**
         * Can be an empty string, as in each sample bid, and an empty string is distinct from
         * null.
         */
        private String HeadImgUrl;

        /**
         * Keeps the bid as text, such as 499.89, so the exact digits survive; parse it before
         * sorting or summing.
         */
        public String getAmount() {
            return Amount;
        }

        public String getHeadImgUrl() {
            return HeadImgUrl;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public void setHeadImgUrl(String HeadImgUrl) {
            this.HeadImgUrl = HeadImgUrl;
        }

    }

    /**
     * One product row in ListProduct: five descriptive names from the first sample, plus two
     * service fields described by their own sample below.
     */
    public static class ListProductBean {
        /**
         * BrandName : 东元(TECO)
         * DomainName : 智能家居
         * ProductCategoryName : 电器插座
         * ProductName : 移动电源
         * SerialName : 普服务
         */

        private String BrandName;
        private String DomainName;
        private String ProductCategoryName;
        private String ProductName;
        private String SerialName;
        /**
         * ServiceOfferName :
         * ServiceStageName : 保内
         */

        private String ServiceOfferName;
        /**
         * The service fields follow the same plain get and set pattern; ServiceOfferName can be
         * empty, as it is in its sample.
         */
        private String ServiceStageName;

        public String getBrandName() {
            return BrandName;
        }

        public String getDomainName() {
            return DomainName;
        }

        public String getProductCategoryName() {
            return ProductCategoryName;
        }

        public String getProductName() {
            return ProductName;
        }

        public String getSerialName() {
            return SerialName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public void setDomainName(String DomainName) {
            this.DomainName = DomainName;
        }

        public void setProductCategoryName(String ProductCategoryName) {
            this.ProductCategoryName = ProductCategoryName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public void setSerialName(String SerialName) {
            this.SerialName = SerialName;
        }

        public String getServiceOfferName() {
            return ServiceOfferName;
        }

        /**
         * Assigns without this., since the lower-case parameter name does not shadow the field.
         */
        public void setServiceOfferName(String serviceOfferName) {
            ServiceOfferName = serviceOfferName;
        }

        public String getServiceStageName() {
            return ServiceStageName;
        }

        public void setServiceStageName(String serviceStageName) {
            ServiceStageName = serviceStageName;
        }
    }
}
