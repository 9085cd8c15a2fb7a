/*
 * Holds one job entry for a list screen: text fields for location, dates, amounts and product
 * names; int codes for status, release, clock display, page routing and platform; boolean flags;
 * and a list of ListProductBean product rows. All of it is plain get/set state with no validation
 * or derived values, so unset ints read 0, unset booleans read false, and unset text and lists
 * read null.
 */
package com.galvavo.supai.model;

import java.util.List;

public class WorkListReceiveChildBean {


    /**
     * CityName : 福州市
     * JobStepAmount : 45.00
     * JoinDate : 2018-08-24
     * ProductCategoryName : 空气压缩机
     * ExecEndDate : 2018-08-30
     * ServiceStageName : 首次调式
     * InvitationJobStatus : 0
     * ExecStartDate : 2018-08-24
     *      * IsNew
     * IsRelease   0: 未发布  1：已发布
     * JobTitle : 6666666666
     * JobStatus : 2
     *      * JobStatusRemark
     * JobNo : AP01201808240006
     * JobId : 656
     *      * IsShowClock 1时钟已显示 非1时钟不显示
     * BrandName : 志高
     * ProvinceName : 福建省
     */

    private String CityName;
    private String JobStepAmount;
    private String JoinDate;
    private String ProductCategoryName;
    private String ExecEndDate;
    private String ServiceStageName;
    /**
     * Int status code, 0 in the sample; nothing here restricts its range.
     */
    private int InvitationJobStatus;
    private String ExecStartDate;
    /**
     * Only 0 and 1 are documented, but as an int it passes any other value through unchecked.
     */
    private int IsRelease;
    private String JobTitle;
    /**
     * Sample value 2. JobStatusRemark is separate text, and nothing keeps the two consistent.
     */
    private int JobStatus;
    private String JobStatusRemark;
    private String JobNo;
    private int JobId;
    private String BrandName;
    private String ProvinceName;
    /**
     * The clock is shown only for 1, so an unset field (0) hides it.
     */
    private int IsShowClock;
    /**
     * Accessors drop the Is prefix (isNew, setNew), unlike the int flags such as getIsShowClock,
     * which keep it.
     */
    private boolean IsNew;
    private boolean IsUrgent;//是否紧急
    /**
     * Boolean here, while JobAmountBean in WorkDetailReceivingPartyResBean stores an IsProjectJob
     * field as an int.
     */
    private boolean IsProjectJob;//是否全包工单  是=true  否=false

    private String EasemobGroupId;
    /**
     * 1为检修项目   并且在待派单
     * 0为其它状态
     * 为 1 则跳转项目概况，为 0 则跳转普通项目 工单详情
     */
    private int PageRoute;

    /**
     * 1互联网平台邀约 2企业下派 3师傅自行邀约 4外置接口邀约
     */
    private int PlatformType;

    /**
     * Text label carried apart from the numeric PlatformType; nothing here keeps the two in step.
     */
    private String PlatformName;

    /**
     * Null until set. Product names may also appear at the top level (BrandName,
     * ProductCategoryName, ServiceStageName), but those fields are independent of this list.
     */
    private List<ListProductBean> ListProduct;
    /**
     * Defaults to false when unset, so the button stays hidden unless the value is set to true.
     */
    private boolean IsShowInvoiceBtn;

    public boolean isShowInvoiceBtn() {
        return IsShowInvoiceBtn;
    }

    public void setShowInvoiceBtn(boolean showInvoiceBtn) {
        IsShowInvoiceBtn = showInvoiceBtn;
    }

    public boolean isUrgent() {
        return IsUrgent;
    }

    public void setUrgent(boolean urgent) {
        IsUrgent = urgent;
    }

    public boolean isProjectJob() {
        return IsProjectJob;
    }

    public void setProjectJob(boolean projectJob) {
        IsProjectJob = projectJob;
    }

    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

    public int getPageRoute() {
        return PageRoute;
    }

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public void setEasemobGroupId(String easemobGroupId) {
        EasemobGroupId = easemobGroupId;
    }

    public void setPageRoute(int pageRoute) {
        PageRoute = pageRoute;
    }

    public int getIsShowClock() {
        return IsShowClock;
    }

    public void setIsShowClock(int isShowClock) {
        IsShowClock = isShowClock;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getJobStepAmount() {
        return JobStepAmount;
    }

    public void setJobStepAmount(String JobStepAmount) {
        this.JobStepAmount = JobStepAmount;
    }

    public String getJoinDate() {
        return JoinDate;
    }

    public void setJoinDate(String JoinDate) {
        this.JoinDate = JoinDate;
    }

    public String getProductCategoryName() {
        return ProductCategoryName;
    }

    public void setProductCategoryName(String ProductCategoryName) {
        this.ProductCategoryName = ProductCategoryName;
    }

    public String getExecEndDate() {
        return ExecEndDate;
    }

    public void setExecEndDate(String ExecEndDate) {
        this.ExecEndDate = ExecEndDate;
    }

    public String getServiceStageName() {
        return ServiceStageName;
    }

    public void setServiceStageName(String ServiceStageName) {
        this.ServiceStageName = ServiceStageName;
    }

    public int getInvitationJobStatus() {
        return InvitationJobStatus;
    }

    public void setInvitationJobStatus(int InvitationJobStatus) {
        this.InvitationJobStatus = InvitationJobStatus;
    }

    public String getExecStartDate() {
        return ExecStartDate;
    }

    public void setExecStartDate(String ExecStartDate) {
        this.ExecStartDate = ExecStartDate;
    }

    public int getIsRelease() {
        return IsRelease;
    }

    public void setIsRelease(int IsRelease) {
        this.IsRelease = IsRelease;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public int getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(int JobStatus) {
        this.JobStatus = JobStatus;
    }

    public String getJobNo() {
        return JobNo;
    }

    public void setJobNo(String JobNo) {
        this.JobNo = JobNo;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getJobStatusRemark() {
        return JobStatusRemark;
    }

    public void setJobStatusRemark(String jobStatusRemark) {
        JobStatusRemark = jobStatusRemark;
    }

    public int getPlatformType() {
        return PlatformType;
    }

    public void setPlatformType(int platformType) {
        PlatformType = platformType;
    }

    public String getPlatformName() {
        return PlatformName;
    }

    public void setPlatformName(String platformName) {
        PlatformName = platformName;
    }

    public List<ListProductBean> getListProduct() {
        return ListProduct;
    }

    public void setListProduct(List<ListProductBean> listProduct) {
        ListProduct = listProduct;
    }


    /**
     * One product row with text-only fields. The category names come at three levels here
     * (ProductCategoryName, TwoProductCategoryName, ThreeProductCategoryName), and nothing checks
     * how they relate.
     */
    public static class ListProductBean {
        /**
         * BrandName : 放猜测净化器
         * DomainName : 日用商品
         * ProductCategoryName : 车载微型净化器
         * SerialName : 圣断
         * ServiceOfferName : 收费
         * ServiceStageName : 首次调式
         * ThreeProductCategoryName : 三级分类客厅镇楼
         * TwoProductCategoryName : 空气净化机
         */

        private String BrandName;
        private String DomainName;
        private String ProductCategoryName;
        private String SerialName;
        private String ServiceOfferName;
        private String ServiceStageName;
        private String ThreeProductCategoryName;
        private String TwoProductCategoryName;

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public String getDomainName() {
            return DomainName;
        }

        public void setDomainName(String DomainName) {
            this.DomainName = DomainName;
        }

        public String getProductCategoryName() {
            return ProductCategoryName;
        }

        public void setProductCategoryName(String ProductCategoryName) {
            this.ProductCategoryName = ProductCategoryName;
        }

        public String getSerialName() {
            return SerialName;
        }

        public void setSerialName(String SerialName) {
            this.SerialName = SerialName;
        }

        public String getServiceOfferName() {
            return ServiceOfferName;
        }

        public void setServiceOfferName(String ServiceOfferName) {
            this.ServiceOfferName = ServiceOfferName;
        }

        public String getServiceStageName() {
            return ServiceStageName;
        }

        public void setServiceStageName(String ServiceStageName) {
            this.ServiceStageName = ServiceStageName;
        }

        public String getThreeProductCategoryName() {
            return ThreeProductCategoryName;
        }

        public void setThreeProductCategoryName(String ThreeProductCategoryName) {
            this.ThreeProductCategoryName = ThreeProductCategoryName;
        }

        public String getTwoProductCategoryName() {
            return TwoProductCategoryName;
        }

        public void setTwoProductCategoryName(String TwoProductCategoryName) {
            this.TwoProductCategoryName = TwoProductCategoryName;
        }
    }
}
