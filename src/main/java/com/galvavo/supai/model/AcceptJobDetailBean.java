/*
 * Holds one job's detail data as a tree of plain value holders: a root object with one flag and
 * six sections, plus nested static classes for each section, its sub-parts and its list entries.
 * No method computes, converts or validates anything. Each getter returns its field and each
 * setter stores its argument as given, so lists and child holders are shared with whoever passed
 * them in rather than copied. Unset fields keep Java's defaults (null for strings, lists, boxed
 * numbers and holders, 0 for ints, false for booleans), so readers must treat any part as possibly
 * absent. Setters may be called in any order, and several values appear in more than one holder
 * with nothing keeping the copies in step.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Root holder with one boolean and six section references. Five sections are single holders and
 * the report section is a list of entries. Every section stays null until its setter is called, so
 * a caller reading, for example, getJobProgressTab() on a partly filled instance must handle null
 * itself.
 */
public class AcceptJobDetailBean {
    /**
     * Explicitly initialized to false, which is also the Java default for a boolean field, so a
     * new instance reports false either way. It is read through isNewB2BProjectJob() and written
     * through setNewB2BProjectJob(), whose name drops the leading "is".
     */
    private boolean isNewB2BProjectJob = false;

    /**
     * These section fields start with a capital letter and match their getter names minus the get
     * prefix. Each holds a reference to a nested static holder and starts as null.
     */
    private TabHelperBean TabHelper;
    private JobDetailTabBean JobDetailTab;
    private JobStatusInfoBean JobStatusInfo;
    private JobProgressTabBean JobProgressTab;
    /**
     * A list rather than a single holder, so the report section can carry any number of entries,
     * including none. A stored empty list and a never-set null are different states, and a reader
     * has to cover both.
     */
    private List<JobReportTabBean> JobReportTab;
    private AppJobAmountTabBean AppJobAmountTab;

    public TabHelperBean getTabHelper() {
        return TabHelper;
    }

    public void setTabHelper(TabHelperBean TabHelper) {
        this.TabHelper = TabHelper;
    }

    public JobDetailTabBean getJobDetailTab() {
        return JobDetailTab;
    }

    public void setJobDetailTab(JobDetailTabBean JobDetailTab) {
        this.JobDetailTab = JobDetailTab;
    }

    public JobStatusInfoBean getJobStatusInfo() {
        return JobStatusInfo;
    }

    public void setJobStatusInfo(JobStatusInfoBean JobStatusInfo) {
        this.JobStatusInfo = JobStatusInfo;
    }

    public JobProgressTabBean getJobProgressTab() {
        return JobProgressTab;
    }

    public void setJobProgressTab(JobProgressTabBean JobProgressTab) {
        this.JobProgressTab = JobProgressTab;
    }

    public List<JobReportTabBean> getJobReportTab() {
        return JobReportTab;
    }

    /**
     * Stores the caller's list itself, not a copy. Later adds or removes on that list are visible
     * through getJobReportTab(), and changes made through the returned list reach the caller's
     * reference too.
     */
    public void setJobReportTab(List<JobReportTabBean> JobReportTab) {
        this.JobReportTab = JobReportTab;
    }

    public AppJobAmountTabBean getAppJobAmountTab() {
        return AppJobAmountTab;
    }

    public void setAppJobAmountTab(AppJobAmountTabBean AppJobAmountTab) {
        this.AppJobAmountTab = AppJobAmountTab;
    }

    /**
     * The getter reuses the field's own identifier isNewB2BProjectJob. Java allows this because
     * fields and methods live in separate namespaces, so the method and the field do not clash.
     */
    public boolean isNewB2BProjectJob() {
        return isNewB2BProjectJob;
    }

    public void setNewB2BProjectJob(boolean newB2BProjectJob) {
        isNewB2BProjectJob = newB2BProjectJob;
    }

    /**
     * Tab layout state: one selected index and three presence flags, all independent. Nothing ties
     * the index to the flags, so a default instance reads index 0 with every flag false. Code that
     * picks a tab by this index has to check the matching flag itself.
     */
    public static class TabHelperBean {
        /**
         * Plain int with no range check. Negative values, or values larger than the number of
         * tabs, are stored exactly as given.
         */
        private int SelectTabIndex;
        private boolean IsHaveJobDetailTab;
        private boolean IsHaveJobProcessTab;
        private boolean IsHaveJobAmountTab;

        public int getSelectTabIndex() {
            return SelectTabIndex;
        }

        public void setSelectTabIndex(int SelectTabIndex) {
            this.SelectTabIndex = SelectTabIndex;
        }

        /**
         * The getter and setter drop the field's "Is" prefix, so isHaveJobDetailTab and
         * setHaveJobDetailTab map to IsHaveJobDetailTab. The same pattern repeats for the process
         * and amount flags below.
         */
        public boolean isHaveJobDetailTab() {
            return IsHaveJobDetailTab;
        }

        public void setHaveJobDetailTab(boolean HaveJobDetailTab) {
            IsHaveJobDetailTab = HaveJobDetailTab;
        }

        public boolean isHaveJobProcessTab() {
            return IsHaveJobProcessTab;
        }

        public void setHaveJobProcessTab(boolean HaveJobProcessTab) {
            IsHaveJobProcessTab = HaveJobProcessTab;
        }

        public boolean isHaveJobAmountTab() {
            return IsHaveJobAmountTab;
        }

        public void setHaveJobAmountTab(boolean HaveJobAmountTab) {
            IsHaveJobAmountTab = HaveJobAmountTab;
        }
    }

    /**
     * Descriptive data for one job: text fields, int codes and counts, several lists of
     * sub-entries, a contract holder and two coordinate pairs. Every String, list and holder
     * starts null and every int starts at 0, so a partly filled instance is normal and each part
     * needs its own check.
     */
    public static class JobDetailTabBean {
        private boolean IsOpen;
        /**
         * Separate from the IsProjectJob field of JobStatusInfoBean. Setting one never updates the
         * other, so code that reads both can see different values.
         */
        private boolean IsProjectJob;
        private String JobTitle;
        /**
         * Spelled JobHandset here but JobHandSet in JobStatusInfoBean. They are unrelated fields
         * with different accessor names, so copying one into the other takes an explicit call.
         */
        private String JobHandset;
        /**
         * Plain int without range checks. An unset instance also reports 0, so the class cannot
         * tell "not set" from an explicit 0.
         */
        private int JobType;
        private String Content;
        private String ServiceContent;
        /**
         * Held as text rather than as a date type. Any comparison or formatting needs parsing by
         * the caller, and nothing here checks the format.
         */
        private String ExecStartDate;
        private String Address;
        /**
         * Distance and price range are both text and keep whatever formatting they were given. No
         * arithmetic is done on them in this class.
         */
        private String JobDistance;
        private String JobPriceRange;
        /**
         * The element type comes from elsewhere in the package. This holder only keeps the list
         * reference it was given.
         */
        private List<ReleaseWorkSpecialNeedBean> ServiceProblemList;
        private List<SpecialRemarkListBean> SpecialRemarkInfo;
        private List<FileListBean> JobFileList;
        private List<DetailInfoBean> DetailInfo;
        /**
         * BaseInfo and DetailInfo use two separate entry types with the same five fields. A
         * List<DetailInfoBean> cannot be passed to setBaseInfo, because Java generic types are
         * invariant.
         */
        private List<BaseInfoBean> BaseInfo;
        private int JobId;
        /**
         * Declared as an int despite its Is prefix, unlike the boolean flags above. It can hold
         * any number and defaults to 0.
         */
        private int IsJobDescribe;
        private int ServiceDayCount;
        private WorkDetailSendRespBean.DataBean.JobServiceContractBean JobServiceContract;
        /**
         * Each entry carries its own Id, but nothing here checks for duplicates, so the list may
         * hold repeated or conflicting entries.
         */
        private List<JobProLineListBean> JobProLineList;
        /**
         * Public boxed Double fields with no accessors, so they are read and written directly.
         * Unlike the primitive fields they start as null, and unboxing a null one into a double
         * throws NullPointerException.
         */
        public Double BaiduLng;
        public Double BaiduLat;
        // 高德
        public Double GaodeLng;
        /**
         * The second coordinate pair is set independently of the first. Nothing here converts
         * between the pairs or keeps them consistent, so one pair can be filled while the other is
         * null.
         */
        public Double GaodeLat;

        /**
         * The getter is named isIsOpen because the field itself starts with Is. The same doubled
         * form appears in several holders below.
         */
        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean IsOpen) {
            this.IsOpen = IsOpen;
        }

        public boolean isIsProjectJob() {
            return IsProjectJob;
        }

        public void setIsProjectJob(boolean IsProjectJob) {
            this.IsProjectJob = IsProjectJob;
        }
        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
        }

        public String getJobHandset() {
            return JobHandset;
        }

        public void setJobHandset(String JobHandset) {
            this.JobHandset = JobHandset;
        }

        public int getJobType() {
            return JobType;
        }

        public void setJobType(int JobType) {
            this.JobType = JobType;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getServiceContent() {
            return ServiceContent;
        }

        public void setServiceContent(String ServiceContent) {
            this.ServiceContent = ServiceContent;
        }

        public String getExecStartDate() {
            return ExecStartDate;
        }

        public void setExecStartDate(String ExecStartDate) {
            this.ExecStartDate = ExecStartDate;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getJobDistance() {
            return JobDistance;
        }

        public void setJobDistance(String JobDistance) {
            this.JobDistance = JobDistance;
        }

        public String getJobPriceRange() {
            return JobPriceRange;
        }

        public void setJobPriceRange(String JobPriceRange) {
            this.JobPriceRange = JobPriceRange;
        }

        public List<ReleaseWorkSpecialNeedBean> getServiceProblemList() {
            return ServiceProblemList;
        }

        public void setServiceProblemList(List<ReleaseWorkSpecialNeedBean> ServiceProblemList) {
            this.ServiceProblemList = ServiceProblemList;
        }

        public List<SpecialRemarkListBean> getSpecialRemarkInfo() {
            return SpecialRemarkInfo;
        }

        public void setSpecialRemarkInfo(List<SpecialRemarkListBean> SpecialRemarkInfo) {
            this.SpecialRemarkInfo = SpecialRemarkInfo;
        }

        public List<FileListBean> getJobFileList() {
            return JobFileList;
        }

        public void setJobFileList(List<FileListBean> JobFileList) {
            this.JobFileList = JobFileList;
        }

        public List<DetailInfoBean> getDetailInfo() {
            return DetailInfo;
        }

        public void setDetailInfo(List<DetailInfoBean> DetailInfo) {
            this.DetailInfo = DetailInfo;
        }

        public List<BaseInfoBean> getBaseInfo() {
            return BaseInfo;
        }

        public void setBaseInfo(List<BaseInfoBean> baseInfo) {
            BaseInfo = baseInfo;
        }

        public int getJobId() {
            return JobId;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public int getIsJobDescribe() {
            return IsJobDescribe;
        }

        public void setIsJobDescribe(int IsJobDescribe) {
            this.IsJobDescribe = IsJobDescribe;
        }

        public int getServiceDayCount() {
            return ServiceDayCount;
        }

        public void setServiceDayCount(int ServiceDayCount) {
            this.ServiceDayCount = ServiceDayCount;
        }

        public WorkDetailSendRespBean.DataBean.JobServiceContractBean getJobServiceContract() {
            return JobServiceContract;
        }

        public void setJobServiceContract(WorkDetailSendRespBean.DataBean.JobServiceContractBean jobServiceContract) {
            JobServiceContract = jobServiceContract;
        }

        public List<JobProLineListBean> getJobProLineList() {
            return JobProLineList;
        }

        public void setJobProLineList(List<JobProLineListBean> jobProLineList) {
            JobProLineList = jobProLineList;
        }
    }

    /**
     * One product-line entry of a job: a chain of ids, each with its own name, from area through
     * three category levels, then brand, series, service offer, stage, domain and device details.
     * Ids and names are stored separately with nothing linking them, so updating an id leaves its
     * name as it was.
     */
    public static class JobProLineListBean {
        private int Id;
        private String JobProductLineStr;
        /**
         * ProductCategoryID and ProductCategoryId, declared three lines below, are two distinct
         * fields whose names differ only in case. Each has its own getter and setter, and writing
         * one never changes the other.
         */
        private int ProductCategoryID;
        private int ProductCateAreaId;
        private String ProductCateAreaName;
        private int ProductCategoryId;
        private String ProductCategoryName;
        private int TwoProductCategoryId;
        private String TwoProductCategoryName;
        private int ThreeProductCategoryId;
        private String ThreeProductCategoryName;
        private String ThreeProductImgUrl;
        private int BrandId;
        private String BrandName;
        private int SeriesId;
        private String SeriesName;
        private int ServiceOfferId;
        private String ServiceOfferName;
        private int ServiceStageId;
        private String ServiceStageName;
        private int ServiceType;
        /**
         * IsDeviceCount is an int, not a boolean, and is stored apart from DeviceCount. No check
         * relates the two, so either can be set without the other.
         */
        private int IsDeviceCount;
        private int DeviceCount;
        /**
         * The day price is text and is passed on unparsed. Any arithmetic with DeviceCount must
         * parse it first; for example, DayPrice "200" with DeviceCount 3 stays "200" here.
         */
        private String DayPrice;
        private String Content;
        private String DomainName;
        private int DomainId;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getJobProductLineStr() {
            return JobProductLineStr;
        }

        public void setJobProductLineStr(String JobProductLineStr) {
            this.JobProductLineStr = JobProductLineStr;
        }

        public int getProductCategoryID() {
            return ProductCategoryID;
        }

        public void setProductCategoryID(int ProductCategoryID) {
            this.ProductCategoryID = ProductCategoryID;
        }

        public int getProductCateAreaId() {
            return ProductCateAreaId;
        }

        public void setProductCateAreaId(int ProductCateAreaId) {
            this.ProductCateAreaId = ProductCateAreaId;
        }

        public String getProductCateAreaName() {
            return ProductCateAreaName;
        }

        public void setProductCateAreaName(String ProductCateAreaName) {
            this.ProductCateAreaName = ProductCateAreaName;
        }

        public int getProductCategoryId() {
            return ProductCategoryId;
        }

        public void setProductCategoryId(int ProductCategoryId) {
            this.ProductCategoryId = ProductCategoryId;
        }

        public String getProductCategoryName() {
            return ProductCategoryName;
        }

        public void setProductCategoryName(String ProductCategoryName) {
            this.ProductCategoryName = ProductCategoryName;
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
        /**
         * These two setters take lower-case parameters and assign without "this.". That works
         * because the field names start with a capital letter and so never clash with the
         * parameter names.
         */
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

        public int getServiceType() {
            return ServiceType;
        }

        public void setServiceType(int ServiceType) {
            this.ServiceType = ServiceType;
        }

        public int getIsDeviceCount() {
            return IsDeviceCount;
        }

        public void setIsDeviceCount(int IsDeviceCount) {
            this.IsDeviceCount = IsDeviceCount;
        }

        public int getDeviceCount() {
            return DeviceCount;
        }

        public void setDeviceCount(int DeviceCount) {
            this.DeviceCount = DeviceCount;
        }

        public String getDayPrice() {
            return DayPrice;
        }

        public void setDayPrice(String DayPrice) {
            this.DayPrice = DayPrice;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getDomainName() {
            return DomainName;
        }

        public void setDomainName(String DomainName) {
            this.DomainName = DomainName;
        }

        public int getDomainId() {
            return DomainId;
        }

        public void setDomainId(int DomainId) {
            this.DomainId = DomainId;
        }
    }

    /**
     * A name-value row with an optional phone number and two boolean flags. All five fields are
     * independent, so IsShowPhone may be true while PhoneNum is null.
     */
    public static class DetailInfoBean {
        private String Name;
        private String Value;
        private boolean IsLongTime;
        private String PhoneNum;
        private boolean IsShowPhone;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public boolean isIsLongTime() {
            return IsLongTime;
        }

        public void setIsLongTime(boolean IsLongTime) {
            this.IsLongTime = IsLongTime;
        }

        public String getPhoneNum() {
            return PhoneNum;
        }

        public void setPhoneNum(String PhoneNum) {
            this.PhoneNum = PhoneNum;
        }

        public boolean isIsShowPhone() {
            return IsShowPhone;
        }

        public void setIsShowPhone(boolean IsShowPhone) {
            this.IsShowPhone = IsShowPhone;
        }
    }

    /**
     * Same five fields as DetailInfoBean, but a separate type, so an instance of one is not
     * accepted where the other is expected.
     */
    public static class BaseInfoBean {
        private String Name;
        private String Value;
        private boolean IsLongTime;
        private String PhoneNum;
        private boolean IsShowPhone;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

        public boolean isIsLongTime() {
            return IsLongTime;
        }

        public void setIsLongTime(boolean IsLongTime) {
            this.IsLongTime = IsLongTime;
        }

        public String getPhoneNum() {
            return PhoneNum;
        }

        public void setPhoneNum(String PhoneNum) {
            this.PhoneNum = PhoneNum;
        }

        public boolean isIsShowPhone() {
            return IsShowPhone;
        }

        public void setIsShowPhone(boolean IsShowPhone) {
            this.IsShowPhone = IsShowPhone;
        }
    }

    /**
     * Remark entry with a numeric ID and type, a name, remark text and an int SelectStatus.
     * AssignUserListBean's SelectStatus is a boolean, so values cannot be copied between the two
     * without conversion.
     */
    public static class SpecialRemarkListBean {
        private int ID;
        private String Name;
        private String Remark;
        private int RemarkType;
        private int SelectStatus;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getRemarkType() {
            return RemarkType;
        }

        public void setRemarkType(int RemarkType) {
            this.RemarkType = RemarkType;
        }

        public int getSelectStatus() {
            return SelectStatus;
        }

        public void setSelectStatus(int SelectStatus) {
            this.SelectStatus = SelectStatus;
        }
    }

    /**
     * Contract details whose ids are boxed Integers, so an id can be absent (null) instead of 0.
     * Assigning getContractId() to an int unboxes it and throws NullPointerException when it is
     * null.
     */
    public static class JobServiceContractBean {
        private String ContractFileUrl;
        private Integer ContractId;
        private Integer ContractTemplateId;
        /**
         * Primitive boolean, so it stays false until set. Its accessors are named isSign and
         * setSign.
         */
        private boolean IsSign;

        public String getContractFileUrl() {
            return ContractFileUrl;
        }

        public void setContractFileUrl(String contractFileUrl) {
            ContractFileUrl = contractFileUrl;
        }

        public Integer getContractId() {
            return ContractId;
        }

        public void setContractId(Integer contractId) {
            ContractId = contractId;
        }

        public Integer getContractTemplateId() {
            return ContractTemplateId;
        }

        public void setContractTemplateId(Integer contractTemplateId) {
            ContractTemplateId = contractTemplateId;
        }

        public boolean isSign() {
            return IsSign;
        }

        public void setSign(boolean sign) {
            IsSign = sign;
        }
    }

    /**
     * Status snapshot of the job: ids of the applying company and user, several int status codes,
     * text fields, boolean flags and two amount-note structures. The int codes carry no meaning
     * inside this class and each defaults to 0, so an unset code reads the same as a code of 0.
     */
    public static class JobStatusInfoBean {
        private int ApplyOrderCompanyId;
        private int ApplyOrderUserId;
        private int InvitationJobStatus;
        /**
         * Independent of the field with the same name in JobProgressTabBean. Setting one leaves
         * the other unchanged.
         */
        private String EasemobGroupId;
        /**
         * The note list and the summary below are stored separately. AmountNoteCount is not
         * derived from this list's size, so a list of two entries can sit beside a count of 5 if
         * the two were set that way.
         */
        private List<JobAmountNoteListBean> JobAmountNoteList;
        private JobAmountNoteInfoBean JobAmountNoteInfo;
        private int JobStatus;
        private String ProgressText;
        /**
         * JobStep is a String, not a number, so comparing steps needs parsing by the caller.
         */
        private String JobStep;
        private String JobHandSet;
        private int JobPlatform;
        private String SenderHandset;
        private int InvoiceStatus;
        private boolean IsClockIn;
        /**
         * IsOldProjectJob and IsProjectJob are separate flags, and nothing here stops both from
         * being true or both false.
         */
        private boolean IsOldProjectJob;
        private boolean IsProjectJob;
        /**
         * Also present on JobApplyOrderBean. The two copies are independent fields, so they need
         * separate setter calls.
         */
        private int PickJobSence;
        private boolean IsNeedRemindTaxAuth;
        /**
         * Declared as ArrayList rather than List, so its setter accepts only ArrayList instances,
         * and any other List implementation must be copied into one first. JobApplyOrderBean has a
         * field with the same name and type that is stored separately.
         */
        private ArrayList<FileListBean> JobReportTemplateList;
        public int getApplyOrderCompanyId() {
            return ApplyOrderCompanyId;
        }

        public void setApplyOrderCompanyId(int applyOrderCompanyId) {
            ApplyOrderCompanyId = applyOrderCompanyId;
        }

        public int getApplyOrderUserId() {
            return ApplyOrderUserId;
        }

        public void setApplyOrderUserId(int applyOrderUserId) {
            ApplyOrderUserId = applyOrderUserId;
        }

        public int getInvitationJobStatus() {
            return InvitationJobStatus;
        }

        public void setInvitationJobStatus(int invitationJobStatus) {
            InvitationJobStatus = invitationJobStatus;
        }

        public String getEasemobGroupId() {
            return EasemobGroupId;
        }

        public void setEasemobGroupId(String easemobGroupId) {
            EasemobGroupId = easemobGroupId;
        }

        public List<JobAmountNoteListBean> getJobAmountNoteList() {
            return JobAmountNoteList;
        }

        public void setJobAmountNoteList(List<JobAmountNoteListBean> jobAmountNoteList) {
            JobAmountNoteList = jobAmountNoteList;
        }

        public JobAmountNoteInfoBean getJobAmountNoteInfo() {
            return JobAmountNoteInfo;
        }

        public void setJobAmountNoteInfo(JobAmountNoteInfoBean jobAmountNoteInfo) {
            JobAmountNoteInfo = jobAmountNoteInfo;
        }

        public int getJobStatus() {
            return JobStatus;
        }

        public void setJobStatus(int jobStatus) {
            JobStatus = jobStatus;
        }

        public String getJobStep() {
            return JobStep;
        }

        public void setJobStep(String jobStep) {
            JobStep = jobStep;
        }

        public String getProgressText() {
            return ProgressText;
        }

        public void setProgressText(String progressText) {
            ProgressText = progressText;
        }

        public String getJobHandSet() {
            return JobHandSet;
        }

        public void setJobHandSet(String jobHandSet) {
            JobHandSet = jobHandSet;
        }

        public int getJobPlatform() {
            return JobPlatform;
        }

        public void setJobPlatform(int jobPlatform) {
            JobPlatform = jobPlatform;
        }

        public String getSenderHandset() {
            return SenderHandset;
        }

        public void setSenderHandset(String senderHandset) {
            SenderHandset = senderHandset;
        }

        public int getInvoiceStatus() {
            return InvoiceStatus;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            InvoiceStatus = invoiceStatus;
        }

        public boolean isClockIn() {
            return IsClockIn;
        }

        public void setClockIn(boolean clockIn) {
            IsClockIn = clockIn;
        }

        public boolean isOldProjectJob() {
            return IsOldProjectJob;
        }

        public void setOldProjectJob(boolean oldProjectJob) {
            IsOldProjectJob = oldProjectJob;
        }

        public boolean isIsProjectJob() {
            return IsProjectJob;
        }

        public void setIsProjectJob(boolean IsProjectJob) {
            this.IsProjectJob = IsProjectJob;
        }

        public int getPickJobSence() {
            return PickJobSence;
        }

        public void setPickJobSence(int pickJobSence) {
            PickJobSence = pickJobSence;
        }

        public boolean isNeedRemindTaxAuth() {
            return IsNeedRemindTaxAuth;
        }

        public void setNeedRemindTaxAuth(boolean needRemindTaxAuth) {
            IsNeedRemindTaxAuth = needRemindTaxAuth;
        }

        public ArrayList<FileListBean> getJobReportTemplateList() {
            return JobReportTemplateList;
        }

        public void setJobReportTemplateList(ArrayList<FileListBean> jobReportTemplateList) {
            JobReportTemplateList = jobReportTemplateList;
        }
    }

    /**
     * Summary of amount notes: a total kept as text and an int count. Neither is computed here, so
     * the total is whatever string was stored.
     */
    public static class JobAmountNoteInfoBean {
        private String TotalAmount;
        private int AmountNoteCount;

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public int getAmountNoteCount() {
            return AmountNoteCount;
        }

        public void setAmountNoteCount(int AmountNoteCount) {
            this.AmountNoteCount = AmountNoteCount;
        }
    }

    /**
     * A minimal note entry with id, type code and amount text, used by JobStatusInfoBean.
     * AppJobAmountTabBean uses the richer JobAmountNoteBean, and lists of the two types are not
     * interchangeable.
     */
    public static class JobAmountNoteListBean {
        private int Id;
        private int NoteType;
        private String Amount;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getNoteType() {
            return NoteType;
        }

        public void setNoteType(int NoteType) {
            this.NoteType = NoteType;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }
    }

    /**
     * Progress section: presence and open flags, a title, a destination, the assigned users and
     * two more flags. IsHave and IsOpen are independent, so an instance may report open while
     * IsHave is false.
     */
    public static class JobProgressTabBean {
        private boolean IsHave;
        private String Title;
        private String EasemobGroupId;
        private boolean IsOpen;
        private boolean IsHasSubmitReportBtn;
        /**
         * A single destination holder that is null until set. Its coordinates are text, unlike the
         * Double coordinates of JobDetailTabBean.
         */
        private DestinationBean Destination;
        private List<AssignUserListBean> AssignUserList;
        private boolean IsHasEndProgress;

        public boolean isIsHave() {
            return IsHave;
        }

        public void setIsHave(boolean IsHave) {
            this.IsHave = IsHave;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getEasemobGroupId() {
            return EasemobGroupId;
        }

        public void setEasemobGroupId(String EasemobGroupId) {
            this.EasemobGroupId = EasemobGroupId;
        }

        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean IsOpen) {
            this.IsOpen = IsOpen;
        }

        public boolean isIsHasSubmitReportBtn() {
            return IsHasSubmitReportBtn;
        }

        public void setIsHasSubmitReportBtn(boolean IsHasSubmitReportBtn) {
            this.IsHasSubmitReportBtn = IsHasSubmitReportBtn;
        }

        public DestinationBean getDestination() {
            return Destination;
        }

        public void setDestination(DestinationBean Destination) {
            this.Destination = Destination;
        }

        public List<AssignUserListBean> getAssignUserList() {
            return AssignUserList;
        }

        /**
         * Stores the caller's list reference unchanged, so entries added to it later also appear
         * through getAssignUserList().
         */
        public void setAssignUserList(List<AssignUserListBean> AssignUserList) {
            this.AssignUserList = AssignUserList;
        }

        /**
         * These accessors drop only the Is prefix of IsHasEndProgress, while the submit-report
         * flag above keeps the full name in isIsHasSubmitReportBtn. Callers must use each name as
         * it stands.
         */
        public boolean isHasEndProgress() {
            return IsHasEndProgress;
        }

        public void setHasEndProgress(boolean hasEndProgress) {
            IsHasEndProgress = hasEndProgress;
        }
    }

    /**
     * Location holder with short and full address text, latitude and longitude as strings, and
     * province and city ids. Because Lat and Lng are strings, callers have to parse them, and an
     * unset one is null rather than 0. The two ids read 0 when unset.
     */
    public static class DestinationBean {
        private String Address;
        private String Lat;
        private String Lng;
        private String FullAddress;
        private int ProvinceId;
        private int CityId;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }


        public String getFullAddress() {
            return FullAddress;
        }

        public void setFullAddress(String fullAddress) {
            FullAddress = fullAddress;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(int provinceId) {
            ProvinceId = provinceId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }
    }

    /**
     * One assigned user: id, contact and profile text, location as text, the latest progress time
     * and content, a boolean SelectStatus, and that user's progress list. LastProgressCreateTime
     * and LastProgressContent are stored fields, not read from UserProgressList, so they can
     * differ from the list's last entry.
     */
    public static class AssignUserListBean {
        private int UserId;
        private String TrueName;
        private String Handset;
        private String UserFace;
        private String EngineerGrade;
        private String ProvinceName;
        private String CityName;
        private String Lng;
        private String Lat;
        private String ProCateBrandAuth;
        private String LastProgressCreateTime;
        private String LastProgressContent;
        /**
         * Boolean here, unlike the int SelectStatus of SpecialRemarkListBean.
         */
        private boolean SelectStatus;
        /**
         * Each progress entry carries its own UserId and JobId. Nothing checks that the UserId
         * matches this holder's UserId.
         */
        private List<UserProgressListBean> UserProgressList;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public String getHandset() {
            return Handset;
        }

        public void setHandset(String Handset) {
            this.Handset = Handset;
        }

        public String getUserFace() {
            return UserFace;
        }

        public void setUserFace(String UserFace) {
            this.UserFace = UserFace;
        }

        public String getEngineerGrade() {
            return EngineerGrade;
        }

        public void setEngineerGrade(String EngineerGrade) {
            this.EngineerGrade = EngineerGrade;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getProCateBrandAuth() {
            return ProCateBrandAuth;
        }

        public void setProCateBrandAuth(String ProCateBrandAuth) {
            this.ProCateBrandAuth = ProCateBrandAuth;
        }

        public String getLastProgressCreateTime() {
            return LastProgressCreateTime;
        }

        public void setLastProgressCreateTime(String LastProgressCreateTime) {
            this.LastProgressCreateTime = LastProgressCreateTime;
        }

        public String getLastProgressContent() {
            return LastProgressContent;
        }

        public void setLastProgressContent(String LastProgressContent) {
            this.LastProgressContent = LastProgressContent;
        }

        public boolean isSelectStatus() {
            return SelectStatus;
        }

        public void setSelectStatus(boolean SelectStatus) {
            this.SelectStatus = SelectStatus;
        }

        public List<UserProgressListBean> getUserProgressList() {
            return UserProgressList;
        }

        public void setUserProgressList(List<UserProgressListBean> UserProgressList) {
            this.UserProgressList = UserProgressList;
        }
    }

    /**
     * One progress record with an int status, id, user, step number and job id, plus content,
     * creation time and remark as text. CreateTime is text, so ordering records by time needs
     * parsing. StepNum is neither validated nor used for sorting here.
     */
    public static class UserProgressListBean {
        private int ProgressStatus;
        private int Id;
        private int UserId;
        private int StepNum;
        private int JobId;
        private String Content;
        private String CreateTime;
        private String Remark;

        public int getProgressStatus() {
            return ProgressStatus;
        }

        public void setProgressStatus(int ProgressStatus) {
            this.ProgressStatus = ProgressStatus;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getStepNum() {
            return StepNum;
        }

        public void setStepNum(int StepNum) {
            this.StepNum = StepNum;
        }

        public int getJobId() {
            return JobId;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }

    /**
     * One report entry in the root's list: id, int report type, text content, a single signature
     * file, a list of report files and a creation time as text. The signature is a separate holder
     * from ReportFileList and may be null while the list is filled.
     */
    public static class JobReportTabBean {

        private int Id;
        private int ReportType;
        private String ReportContent;
        private FileListBean SignatureFile;
        private List<FileListBean> ReportFileList;
        private String CreateTime;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getReportType() {
            return ReportType;
        }

        public void setReportType(int reportType) {
            ReportType = reportType;
        }

        public String getReportContent() {
            return ReportContent;
        }

        public void setReportContent(String reportContent) {
            ReportContent = reportContent;
        }

        public FileListBean getSignatureFile() {
            return SignatureFile;
        }

        public void setSignatureFile(FileListBean signatureFile) {
            SignatureFile = signatureFile;
        }

        public List<FileListBean> getReportFileList() {
            return ReportFileList;
        }

        public void setReportFileList(List<FileListBean> reportFileList) {
            ReportFileList = reportFileList;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }

    /**
     * Amount section grouping seven parts: two amount summaries, the apply order, report info, end
     * settlement, a list of amount notes and the evaluation. Each part is null until its setter
     * runs, so any of them may be missing while others are present.
     */
    public static class AppJobAmountTabBean {
        private JobAmountInfoBean JobAmountInfo;
        private AppJobAmountInfoBean AppJobAmountInfo;
        private JobApplyOrderBean JobApplyOrder;
        private AppJobReportInfoBean AppJobReportInfo;
        private AppJobReceiverEndSettlementInfoBean AppJobReceiverEndSettlementInfo;
        /**
         * Holds JobAmountNoteBean entries, which carry type and pay-status names, not the
         * JobAmountNoteListBean entries of JobStatusInfoBean.
         */
        private List<JobAmountNoteBean> JobAmountNoteList;
        private AppJobEvaluationBean AppJobEvaluation;

        public JobAmountInfoBean getJobAmountInfo() {
            return JobAmountInfo;
        }

        public void setJobAmountInfo(JobAmountInfoBean jobAmountInfo) {
            JobAmountInfo = jobAmountInfo;
        }

        public AppJobAmountInfoBean getAppJobAmountInfo() {
            return AppJobAmountInfo;
        }

        public void setAppJobAmountInfo(AppJobAmountInfoBean appJobAmountInfo) {
            AppJobAmountInfo = appJobAmountInfo;
        }

        public JobApplyOrderBean getJobApplyOrder() {
            return JobApplyOrder;
        }

        public void setJobApplyOrder(JobApplyOrderBean jobApplyOrder) {
            JobApplyOrder = jobApplyOrder;
        }

        public AppJobReportInfoBean getAppJobReportInfo() {
            return AppJobReportInfo;
        }

        public void setAppJobReportInfo(AppJobReportInfoBean appJobReportInfo) {
            AppJobReportInfo = appJobReportInfo;
        }

        public AppJobReceiverEndSettlementInfoBean getAppJobReceiverEndSettlementInfo() {
            return AppJobReceiverEndSettlementInfo;
        }

        public void setAppJobReceiverEndSettlementInfo(AppJobReceiverEndSettlementInfoBean appJobReceiverEndSettlementInfo) {
            AppJobReceiverEndSettlementInfo = appJobReceiverEndSettlementInfo;
        }

        public List<JobAmountNoteBean> getJobAmountNoteList() {
            return JobAmountNoteList;
        }

        public void setJobAmountNoteList(List<JobAmountNoteBean> jobAmountNoteList) {
            JobAmountNoteList = jobAmountNoteList;
        }

        public AppJobEvaluationBean getAppJobEvaluation() {
            return AppJobEvaluation;
        }

        public void setAppJobEvaluation(AppJobEvaluationBean appJobEvaluation) {
            AppJobEvaluation = appJobEvaluation;
        }
    }

    /**
     * Amount breakdown by kind: work log, housing, traffic, other, overtime and the FiveStart
     * items, with paired tax or _NoTax figures, remarks and, for five kinds, file lists. Every
     * amount is a String and none is summed here. TrueTotalAmount and SettlementAmount are stored
     * as given and are never checked against the parts.
     */
    public static class AppJobAmountInfoBean {
        private boolean IsHave;
        private String Title;
        private boolean IsOpen;
        private String TrueTotalAmount;
        private String WorkLogSubsidyAmount;
        /**
         * Each _NoTax variant is its own string and is not derived from the taxed figure or from
         * TaxRate. For example, setting WorkLogAmount to "500" leaves WorkLogAmount_NoTax at its
         * old value until it is set too.
         */
        private String WorkLogSubsidyAmount_NoTax;
        private String WorkLogAmount;
        private String WorkLogAmount_NoTax;
        private String WorkLogAmountRemark;
        private String HousingTaxAmount;
        private String HousingAmount;
        private String HousingPriceRemark;
        /**
         * The traffic amounts carry a PD prefix that the traffic remark and file list
         * (TrafficPriceRemark, TrafficAmountFileList) do not. Each name matches its own accessors.
         */
        private String PDTrafficTaxAmount;
        private String PDTrafficAmount;
        private String TrafficPriceRemark;
        private String OtherTaxAmount;
        private String OtherAmount;
        private String OtherAmountRemark;
        private String OvertimeTaxAmount;
        private String OvertimeAmount;
        private String OvertimeAmountRemark;

        private String FiveStartTaxAmount;              //五星级奖金税金
        private String FiveStartAmount;                 //五星级奖金
        /**
         * This flag is independent of whether FiveStartAmount is set, so it can be true while the
         * amount is still null.
         */
        private boolean IsShowFiveStartAmount;          //是否显示五星级奖金

        /**
         * There are five file lists, one each for housing, traffic, overtime, other and work log.
         * The FiveStart figures have no file list.
         */
        private List<FileListBean> HousingAmountFileList;
        private List<FileListBean> TrafficAmountFileList;
        private List<FileListBean> OvertimeAmountFileList;
        private List<FileListBean> OtherAmountFileList;
        private List<FileListBean> WorkLogAmountFileList;
        private String SettlementAmount;
        private String SettlementTax;
        /**
         * The tax rate is text as well and is not applied anywhere in this class.
         */
        private String TaxRate;
        private String TrueTotalAmount_NoTax;

        public boolean isShowFiveStartAmount() {
            return IsShowFiveStartAmount;
        }

        public String getFiveStartTaxAmount() {
            return FiveStartTaxAmount;
        }

        public void setFiveStartTaxAmount(String fiveStartTaxAmount) {
            FiveStartTaxAmount = fiveStartTaxAmount;
        }

        public String getFiveStartAmount() {
            return FiveStartAmount;
        }

        public void setFiveStartAmount(String fiveStartAmount) {
            FiveStartAmount = fiveStartAmount;
        }

        public void setShowFiveStartAmount(boolean showFiveStartAmount) {
            IsShowFiveStartAmount = showFiveStartAmount;
        }

        public String getTaxRate() {
            return TaxRate;
        }

        public void setTaxRate(String taxRate) {
            TaxRate = taxRate;
        }

        public String getTrueTotalAmount_NoTax() {
            return TrueTotalAmount_NoTax;
        }

        public void setTrueTotalAmount_NoTax(String trueTotalAmount_NoTax) {
            TrueTotalAmount_NoTax = trueTotalAmount_NoTax;
        }
        public String getSettlementAmount() {
            return SettlementAmount;
        }

        public void setSettlementAmount(String settlementAmount) {
            SettlementAmount = settlementAmount;
        }

        public String getSettlementTax() {
            return SettlementTax;
        }

        public void setSettlementTax(String settlementTax) {
            SettlementTax = settlementTax;
        }

        /**
         * Subsidy is an int while every other amount here is a String, so it holds whole numbers
         * only and reads 0 when unset.
         */
        public int getSubsidy() {
            return Subsidy;
        }

        public void setSubsidy(int subsidy) {
            Subsidy = subsidy;
        }

        /**
         * The field is declared below its accessors. Java resolves fields by name within the class
         * regardless of declaration order, so this placement has no effect.
         */
        private int Subsidy;

        public boolean isHave() {
            return IsHave;
        }

        public void setHave(boolean have) {
            IsHave = have;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public boolean isOpen() {
            return IsOpen;
        }

        public void setOpen(boolean open) {
            IsOpen = open;
        }

        public String getTrueTotalAmount() {
            return TrueTotalAmount;
        }

        public void setTrueTotalAmount(String trueTotalAmount) {
            TrueTotalAmount = trueTotalAmount;
        }

        public String getWorkLogSubsidyAmount() {
            return WorkLogSubsidyAmount;
        }

        public void setWorkLogSubsidyAmount(String workLogSubsidyAmount) {
            WorkLogSubsidyAmount = workLogSubsidyAmount;
        }

        public String getWorkLogSubsidyAmount_NoTax() {
            return WorkLogSubsidyAmount_NoTax;
        }

        public void setWorkLogSubsidyAmount_NoTax(String workLogSubsidyAmount_NoTax) {
            WorkLogSubsidyAmount_NoTax = workLogSubsidyAmount_NoTax;
        }

        public String getWorkLogAmount() {
            return WorkLogAmount;
        }

        public void setWorkLogAmount(String workLogAmount) {
            WorkLogAmount = workLogAmount;
        }

        public String getWorkLogAmount_NoTax() {
            return WorkLogAmount_NoTax;
        }

        public void setWorkLogAmount_NoTax(String workLogAmount_NoTax) {
            WorkLogAmount_NoTax = workLogAmount_NoTax;
        }

        public String getWorkLogAmountRemark() {
            return WorkLogAmountRemark;
        }

        public void setWorkLogAmountRemark(String workLogAmountRemark) {
            WorkLogAmountRemark = workLogAmountRemark;
        }

        public String getHousingTaxAmount() {
            return HousingTaxAmount;
        }

        public void setHousingTaxAmount(String housingTaxAmount) {
            HousingTaxAmount = housingTaxAmount;
        }

        public String getHousingAmount() {
            return HousingAmount;
        }

        public void setHousingAmount(String housingAmount) {
            HousingAmount = housingAmount;
        }

        public String getPDTrafficTaxAmount() {
            return PDTrafficTaxAmount;
        }

        public void setPDTrafficTaxAmount(String PDTrafficTaxAmount) {
            this.PDTrafficTaxAmount = PDTrafficTaxAmount;
        }

        public String getPDTrafficAmount() {
            return PDTrafficAmount;
        }

        public void setPDTrafficAmount(String PDTrafficAmount) {
            this.PDTrafficAmount = PDTrafficAmount;
        }

        public String getTrafficPriceRemark() {
            return TrafficPriceRemark;
        }

        public void setTrafficPriceRemark(String trafficPriceRemark) {
            TrafficPriceRemark = trafficPriceRemark;
        }

        public String getOtherTaxAmount() {
            return OtherTaxAmount;
        }

        public void setOtherTaxAmount(String otherTaxAmount) {
            OtherTaxAmount = otherTaxAmount;
        }

        public String getOtherAmount() {
            return OtherAmount;
        }

        public void setOtherAmount(String otherAmount) {
            OtherAmount = otherAmount;
        }

        public String getOvertimeTaxAmount() {
            return OvertimeTaxAmount;
        }

        public void setOvertimeTaxAmount(String overtimeTaxAmount) {
            OvertimeTaxAmount = overtimeTaxAmount;
        }

        public String getOvertimeAmount() {
            return OvertimeAmount;
        }

        public void setOvertimeAmount(String overtimeAmount) {
            OvertimeAmount = overtimeAmount;
        }

        public List<FileListBean> getHousingAmountFileList() {
            return HousingAmountFileList;
        }

        public void setHousingAmountFileList(List<FileListBean> housingAmountFileList) {
            HousingAmountFileList = housingAmountFileList;
        }

        public List<FileListBean> getTrafficAmountFileList() {
            return TrafficAmountFileList;
        }

        public void setTrafficAmountFileList(List<FileListBean> trafficAmountFileList) {
            TrafficAmountFileList = trafficAmountFileList;
        }

        public List<FileListBean> getOvertimeAmountFileList() {
            return OvertimeAmountFileList;
        }

        public void setOvertimeAmountFileList(List<FileListBean> overtimeAmountFileList) {
            OvertimeAmountFileList = overtimeAmountFileList;
        }

        public List<FileListBean> getOtherAmountFileList() {
            return OtherAmountFileList;
        }

        public void setOtherAmountFileList(List<FileListBean> otherAmountFileList) {
            OtherAmountFileList = otherAmountFileList;
        }

        public List<FileListBean> getWorkLogAmountFileList() {
            return WorkLogAmountFileList;
        }

        public void setWorkLogAmountFileList(List<FileListBean> workLogAmountFileList) {
            WorkLogAmountFileList = workLogAmountFileList;
        }

        public String getHousingPriceRemark() {
            return HousingPriceRemark;
        }

        public void setHousingPriceRemark(String housingPriceRemark) {
            HousingPriceRemark = housingPriceRemark;
        }

        public String getOtherAmountRemark() {
            return OtherAmountRemark;
        }

        public void setOtherAmountRemark(String otherAmountRemark) {
            OtherAmountRemark = otherAmountRemark;
        }

        public String getOvertimeAmountRemark() {
            return OvertimeAmountRemark;
        }

        public void setOvertimeAmountRemark(String overtimeAmountRemark) {
            OvertimeAmountRemark = overtimeAmountRemark;
        }
    }

    /**
     * Report section with presence and open flags, a title, a user name and report text, plus four
     * lists: engineers, work logs, signature images and document files. Each list is null until
     * set and is stored without copying.
     */
    public static class AppJobReportInfoBean {
        private boolean IsHave;
        private boolean IsOpen;
        private String Title;
        private String UserName;
        private String ReportContent;
        private List<ReportEngineerListBean> ReportEngineerList;
        private List<WorkLogListBean> WorkLogList;
        private List<FileListBean> SignatureImgList;
        private List<FileListBean> DocFileList;

        public boolean isIsHave() {
            return IsHave;
        }

        public void setIsHave(boolean IsHave) {
            this.IsHave = IsHave;
        }

        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean IsOpen) {
            this.IsOpen = IsOpen;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getReportContent() {
            return ReportContent;
        }

        public void setReportContent(String ReportContent) {
            this.ReportContent = ReportContent;
        }

        public List<ReportEngineerListBean> getReportEngineerList() {
            return ReportEngineerList;
        }

        public void setReportEngineerList(List<ReportEngineerListBean> ReportEngineerList) {
            this.ReportEngineerList = ReportEngineerList;
        }

        public List<WorkLogListBean> getWorkLogList() {
            return WorkLogList;
        }

        public void setWorkLogList(List<WorkLogListBean> WorkLogList) {
            this.WorkLogList = WorkLogList;
        }

        public List<FileListBean> getSignatureImgList() {
            return SignatureImgList;
        }

        public void setSignatureImgList(List<FileListBean> SignatureImgList) {
            this.SignatureImgList = SignatureImgList;
        }

        public List<FileListBean> getDocFileList() {
            return DocFileList;
        }

        public void setDocFileList(List<FileListBean> DocFileList) {
            this.DocFileList = DocFileList;
        }
    }

    /**
     * Engineer entry with a completion flag that is false by default. setIsComplete takes a
     * parameter named complete and writes IsComplete.
     */
    public static class ReportEngineerListBean {
        private boolean IsComplete;
        private int UserId;
        private String UserName;

        public boolean isIsComplete() {
            return IsComplete;
        }

        public void setIsComplete(boolean complete) {
            IsComplete = complete;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }

    /**
     * One work-log day, with every time and duration kept as text. The hour totals are stored
     * values, not computed from the start and end times. If GoStartTime or GoEndTime changes,
     * GoTimeHours keeps its old value until the caller sets it.
     */
    public static class WorkLogListBean {
        /**
         * WorkLogDate : (日期)
         * GoStartTime : (出发时间)
         * GoEndTime : (到达时间)
         * WorkStartTime : (上班时间)
         * WorkEndTime : (下班时间)
         * BackStartTime : (返回时间)
         * BackEndTime : (返程结束)
         * WorkTimeHours : (出勤时长)
         * GoTimeHours : (出差时长)
         * BackTimeHours : (返程时长)
         */

        private String WorkLogDate;
        private String GoStartTime;
        private String GoEndTime;
        private String WorkStartTime;
        private String WorkEndTime;
        private String BackStartTime;
        private String BackEndTime;
        private String WorkTimeHours;
        private String GoTimeHours;
        private String BackTimeHours;

        public String getWorkLogDate() {
            return WorkLogDate;
        }

        public void setWorkLogDate(String WorkLogDate) {
            this.WorkLogDate = WorkLogDate;
        }

        public String getGoStartTime() {
            return GoStartTime;
        }

        public void setGoStartTime(String GoStartTime) {
            this.GoStartTime = GoStartTime;
        }

        public String getGoEndTime() {
            return GoEndTime;
        }

        public void setGoEndTime(String GoEndTime) {
            this.GoEndTime = GoEndTime;
        }

        public String getWorkStartTime() {
            return WorkStartTime;
        }

        public void setWorkStartTime(String WorkStartTime) {
            this.WorkStartTime = WorkStartTime;
        }

        public String getWorkEndTime() {
            return WorkEndTime;
        }

        public void setWorkEndTime(String WorkEndTime) {
            this.WorkEndTime = WorkEndTime;
        }

        public String getBackStartTime() {
            return BackStartTime;
        }

        public void setBackStartTime(String BackStartTime) {
            this.BackStartTime = BackStartTime;
        }

        public String getBackEndTime() {
            return BackEndTime;
        }

        public void setBackEndTime(String BackEndTime) {
            this.BackEndTime = BackEndTime;
        }

        public String getWorkTimeHours() {
            return WorkTimeHours;
        }

        public void setWorkTimeHours(String WorkTimeHours) {
            this.WorkTimeHours = WorkTimeHours;
        }

        public String getGoTimeHours() {
            return GoTimeHours;
        }

        public void setGoTimeHours(String GoTimeHours) {
            this.GoTimeHours = GoTimeHours;
        }

        public String getBackTimeHours() {
            return BackTimeHours;
        }

        public void setBackTimeHours(String BackTimeHours) {
            this.BackTimeHours = BackTimeHours;
        }
    }

    /**
     * Apply-order section: flags, a title, last price and join date as text, estimated and per-day
     * amounts as text, per-day item entries, an int scene code, the order id and a report template
     * list. EstimateWorkLogAmount and the totals are stored values, not derived from
     * ItemDayAmount, so the list and the totals can disagree.
     */
    public static class JobApplyOrderBean {
        private boolean IsHave;
        private String Title;
        private boolean IsOpen;
        private String LastPrice;
        private String JoinDate;
        private boolean IsRelease;
        private String EstimateWorkLogAmount;
        private String FiveStartAmount;
        private String FiveStartDayAmount;
        private String TrafficDayAmount;
        /**
         * TrafficDayAmount and TrafficAmount are independent strings. With TrafficDayAmount "100"
         * and TrafficAmount "300", changing the day value to "120" leaves the total at "300",
         * because nothing here multiplies the day value by a number of days.
         */
        private String TrafficAmount;
        private List<ItemDayAmountBean> ItemDayAmount;
        private int PickJobSence;
        private int JobApplyOrderId;
        /**
         * Same name and ArrayList type as JobStatusInfoBean's field, but stored separately, so
         * setting one does not affect the other.
         */
        private ArrayList<FileListBean> JobReportTemplateList;
        public boolean isHave() {
            return IsHave;
        }

        public void setHave(boolean have) {
            IsHave = have;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public boolean isOpen() {
            return IsOpen;
        }

        public void setOpen(boolean open) {
            IsOpen = open;
        }

        public String getLastPrice() {
            return LastPrice;
        }

        public void setLastPrice(String lastPrice) {
            LastPrice = lastPrice;
        }

        public String getJoinDate() {
            return JoinDate;
        }

        public void setJoinDate(String joinDate) {
            JoinDate = joinDate;
        }

        public boolean isRelease() {
            return IsRelease;
        }

        public void setRelease(boolean release) {
            IsRelease = release;
        }

        public int getPickJobSence() {
            return PickJobSence;
        }

        public void setPickJobSence(int pickJobSence) {
            PickJobSence = pickJobSence;
        }

        public String getEstimateWorkLogAmount() {
            return EstimateWorkLogAmount;
        }

        public void setEstimateWorkLogAmount(String estimateWorkLogAmount) {
            EstimateWorkLogAmount = estimateWorkLogAmount;
        }

        public String getFiveStartAmount() {
            return FiveStartAmount;
        }

        public void setFiveStartAmount(String fiveStartAmount) {
            FiveStartAmount = fiveStartAmount;
        }

        public String getFiveStartDayAmount() {
            return FiveStartDayAmount;
        }

        public void setFiveStartDayAmount(String fiveStartDayAmount) {
            FiveStartDayAmount = fiveStartDayAmount;
        }

        public String getTrafficDayAmount() {
            return TrafficDayAmount;
        }

        public void setTrafficDayAmount(String trafficDayAmount) {
            TrafficDayAmount = trafficDayAmount;
        }

        public String getTrafficAmount() {
            return TrafficAmount;
        }

        public void setTrafficAmount(String trafficAmount) {
            TrafficAmount = trafficAmount;
        }

        public List<ItemDayAmountBean> getItemDayAmount() {
            return ItemDayAmount;
        }

        public void setItemDayAmount(List<ItemDayAmountBean> itemDayAmount) {
            ItemDayAmount = itemDayAmount;
        }

        public int getJobApplyOrderId() {
            return JobApplyOrderId;
        }

        public void setJobApplyOrderId(int jobApplyOrderId) {
            JobApplyOrderId = jobApplyOrderId;
        }

        public ArrayList<FileListBean> getJobReportTemplateList() {
            return JobReportTemplateList;
        }

        public void setJobReportTemplateList(ArrayList<FileListBean> jobReportTemplateList) {
            JobReportTemplateList = jobReportTemplateList;
        }
    }

    /**
     * Per-day entry: date type and date as text, an int engineer count and the day amount as text.
     * EngineerCount has no lower-bound check, and DayAmount is not multiplied by it here.
     */
    public static class ItemDayAmountBean {
        private String DateType;
        private String DateStr;
        private int EngineerCount;
        private String DayAmount;

        public String getDateType() {
            return DateType;
        }

        public void setDateType(String DateType) {
            this.DateType = DateType;
        }

        public String getDateStr() {
            return DateStr;
        }

        public void setDateStr(String DateStr) {
            this.DateStr = DateStr;
        }

        public int getEngineerCount() {
            return EngineerCount;
        }

        public void setEngineerCount(int EngineerCount) {
            this.EngineerCount = EngineerCount;
        }

        public String getDayAmount() {
            return DayAmount;
        }

        public void setDayAmount(String DayAmount) {
            this.DayAmount = DayAmount;
        }
    }

    /**
     * End-settlement section with presence and open flags, a title, a total amount as text and a
     * remark. Its TrueTotalAmount is a different field from the one in AppJobAmountInfoBean, and
     * the two are not synchronized.
     */
    public static class AppJobReceiverEndSettlementInfoBean {
        private boolean IsHave;
        private String Title;
        private boolean IsOpen;
        private String TrueTotalAmount;
        private String Remark;

        public boolean isIsHave() {
            return IsHave;
        }

        public void setIsHave(boolean isHave) {
            this.IsHave = isHave;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String TitleX) {
            this.Title = TitleX;
        }

        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.IsOpen = isOpen;
        }

        public String getTrueTotalAmount() {
            return TrueTotalAmount;
        }

        public void setTrueTotalAmount(String trueTotalAmount) {
            this.TrueTotalAmount = trueTotalAmount;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }

    /**
     * Amount note with paired code and name fields: NoteType with NoteTypeName, and PayStatus with
     * PayStatusName, plus amount text and an int Num. Each pair is set separately and no name is
     * looked up from its code here, so a pair can disagree.
     */
    public static class JobAmountNoteBean {
        private int NoteType;
        private String NoteTypeName;
        private String Amount;
        private int Num;
        private int PayStatus;
        private String PayStatusName;

        public int getNoteType() {
            return NoteType;
        }

        public void setNoteType(int NoteType) {
            this.NoteType = NoteType;
        }

        public String getNoteTypeName() {
            return NoteTypeName;
        }

        public void setNoteTypeName(String NoteTypeName) {
            this.NoteTypeName = NoteTypeName;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public int getNum() {
            return Num;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public int getPayStatus() {
            return PayStatus;
        }

        public void setPayStatus(int PayStatus) {
            this.PayStatus = PayStatus;
        }

        public String getPayStatusName() {
            return PayStatusName;
        }

        public void setPayStatusName(String PayStatusName) {
            this.PayStatusName = PayStatusName;
        }
    }

    /**
     * Evaluation section with flags, a title, an id, three int scores (Coordinate,
     * OverallEvaluation, JobDescription) and free text. The scores have no range check and read 0
     * when unset, which looks the same as a score of 0.
     */
    public static class AppJobEvaluationBean {
        private boolean IsHave;
        private String Title;
        private boolean IsOpen;
        private int Id;
        private int Coordinate;
        private int OverallEvaluation;
        private int JobDescription;
        private String EvaluationContent;

        public boolean isIsHave() {
            return IsHave;
        }

        public void setIsHave(boolean isHave) {
            this.IsHave = isHave;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String TitleX) {
            this.Title = TitleX;
        }

        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.IsOpen = isOpen;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public int getCoordinate() {
            return Coordinate;
        }

        public void setCoordinate(int coordinate) {
            this.Coordinate = coordinate;
        }

        public int getOverallEvaluation() {
            return OverallEvaluation;
        }

        public void setOverallEvaluation(int overallEvaluation) {
            this.OverallEvaluation = overallEvaluation;
        }

        public int getJobDescription() {
            return JobDescription;
        }

        public void setJobDescription(int jobDescription) {
            this.JobDescription = jobDescription;
        }

        public String getEvaluationContent() {
            return EvaluationContent;
        }

        public void setEvaluationContent(String evaluationContent) {
            this.EvaluationContent = evaluationContent;
        }
    }

    /**
     * Tax-side figures, all strings: settlement amount and tax, a general tax amount, a total tax
     * and one figure per amount kind. Several names repeat fields of AppJobAmountInfoBean
     * (SettlementAmount, SettlementTax, HousingTaxAmount, OtherTaxAmount, OvertimeTaxAmount,
     * FiveStartTaxAmount), but the two holders store them independently.
     */
    public static class JobAmountInfoBean {
        private String SettlementAmount;
        private String SettlementTax;
        private String TaxAmount;
        /**
         * TrueTotalTaxAmount is stored, not summed from the per-kind fields below. With a housing
         * tax of "10" and an other tax of "5", it still holds whatever string was set, not "15".
         */
        private String TrueTotalTaxAmount;
        private String WorkLogTaxAmount;
        private String HousingTaxAmount;
        /**
         * Named TrafficTaxAmount here, while AppJobAmountInfoBean uses PDTrafficTaxAmount, so code
         * copying values between the two holders has to map the names itself.
         */
        private String TrafficTaxAmount;
        private String OtherTaxAmount;
        private String OvertimeTaxAmount;
        private String FiveStartTaxAmount;

        public String getSettlementAmount() {
            return SettlementAmount;
        }

        public void setSettlementAmount(String settlementAmount) {
            SettlementAmount = settlementAmount;
        }

        public String getSettlementTax() {
            return SettlementTax;
        }

        public void setSettlementTax(String settlementTax) {
            SettlementTax = settlementTax;
        }

        public String getTaxAmount() {
            return TaxAmount;
        }

        public void setTaxAmount(String taxAmount) {
            TaxAmount = taxAmount;
        }

        public String getTrueTotalTaxAmount() {
            return TrueTotalTaxAmount;
        }

        public void setTrueTotalTaxAmount(String trueTotalTaxAmount) {
            TrueTotalTaxAmount = trueTotalTaxAmount;
        }

        public String getWorkLogTaxAmount() {
            return WorkLogTaxAmount;
        }

        public void setWorkLogTaxAmount(String workLogTaxAmount) {
            WorkLogTaxAmount = workLogTaxAmount;
        }

        public String getHousingTaxAmount() {
            return HousingTaxAmount;
        }

        public void setHousingTaxAmount(String housingTaxAmount) {
            HousingTaxAmount = housingTaxAmount;
        }

        public String getTrafficTaxAmount() {
            return TrafficTaxAmount;
        }

        public void setTrafficTaxAmount(String trafficTaxAmount) {
            TrafficTaxAmount = trafficTaxAmount;
        }

        public String getOtherTaxAmount() {
            return OtherTaxAmount;
        }

        public void setOtherTaxAmount(String otherTaxAmount) {
            OtherTaxAmount = otherTaxAmount;
        }

        public String getOvertimeTaxAmount() {
            return OvertimeTaxAmount;
        }

        public void setOvertimeTaxAmount(String overtimeTaxAmount) {
            OvertimeTaxAmount = overtimeTaxAmount;
        }

        public String getFiveStartTaxAmount() {
            return FiveStartTaxAmount;
        }

        public void setFiveStartTaxAmount(String fiveStartTaxAmount) {
            FiveStartTaxAmount = fiveStartTaxAmount;
        }
    }
}
