/*
 * Holds the detail of one job as a mutable bean: private fields, each with its own getter and
 * setter, plus three static nested beans reached through ViewJobHandsetInfo and B2BJobTenderInfo.
 * The nested beans carry handset-viewing data, a tender block and that block's price breakdown. No
 * method computes or checks anything, so related fields, such as a date and its display text or a
 * total and its parts, stay consistent only if the code filling the bean sets them together.
 * Fields never set keep Java defaults: 0 for ints, false for booleans and null for references.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * Field names start with a capital letter, while the accessors follow JavaBeans naming. So JobId
 * is exposed as the bean property jobId, and any code that maps data onto this class by field name
 * must use the capitalized spelling.
 */
public class PublicJobDetailBean {

    /**
     * JobId is a primitive int, so an unset id reads as 0, and that cannot be told apart from an
     * id set to 0.
     */
    private int JobId;
    private String JobTitle;
    private String JobNo;
    /**
     * PubDt is kept as plain text and nothing here parses it. PubDtStr, declared further down, is
     * a separate field, and setting one never changes the other.
     */
    private String PubDt;
    private String Rate;
    private int TendPeriod;
    /**
     * Each date comes as a pair, the raw field and its ...Str twin, and both are Strings stored
     * independently. For example, setExecuteStartDt leaves ExecuteStartDtStr as it was, so callers
     * must set both when either changes.
     */
    private String ExecuteStartDt;
    private String ExecuteStartDtStr;
    private String ExecuteEndDt;
    private String ExecuteEndDtStr;
    private String ServiceStartDt;
    private String ServiceStartDtStr;
    private String IndustryStr;
    /**
     * The status code and JobStatusStr are separate fields, and the same holds for JobType and
     * JobTypeStr. Changing the int does not refresh its text, so update the pair together.
     */
    private int JobStatus;
    private String JobStatusStr;
    private int JobType;
    private String JobTypeStr;
    /**
     * The Is... boolean fields get accessors without the prefix: isUrgent and setUrgent here. Bean
     * introspection therefore sees the property as urgent, not isUrgent.
     */
    private boolean IsUrgent;
    private String ApprovedPayDt;
    private String ApprovedPayDtStr;
    /**
     * MaxAmount, MinAmount and Amount are held as text. Nothing ties Amount to the range the other
     * two give, so arithmetic needs parsing first, with null or non-numeric text handled by the
     * caller.
     */
    private String MaxAmount;
    private String MinAmount;
    private String Amount;
    private int ServiceDayCount;
    private int TenderNum;
    private boolean IsKill;
    private boolean IsPingJia;
    private boolean IsCanTender;
    /**
     * BidNum and the IsMaxBidNum flag below it are stored independently. The flag is never derived
     * from the count here, so the two can disagree unless they are set together.
     */
    private int BidNum;
    private boolean IsMaxBidNum;
    private boolean IsReceiver;
    private boolean IsTake;
    private int SubJobStatus;
    private String UserCode;
    private String LastPrice;
    private String City;
    private String Xian;
    private boolean IsBpoMember;
    private boolean IsProjectJob;
    private boolean IsHasMarketPickJobPermission;
    private boolean IsHasB2BPickJobPermission;
    private boolean IsTeam;
    private String ServiceTypeStr;
    private int ServiceType;
    private String ServiceDescription;
    private int PersonAuthProgress;
    private String CarryTools;
    private String PubDtStr;
    private String ContactP;
    private String ContactPhone;
    private String EngineerToDoorName;
    /**
     * The four coordinate fields are public boxed Doubles with no accessors, so they are read and
     * written directly and default to null. Unboxing a null one into a double throws
     * NullPointerException. The BaiduLat/BaiduLng and GaodeLat/GaodeLng pairs are stored
     * separately, and no conversion between them happens here.
     */
    public Double BaiduLat;
    public Double BaiduLng;
    public Double GaodeLng;
    public Double GaodeLat;
    private String JobPoolShareUrl;
    /**
     * This JobDistance is its own field, apart from the JobDistance inside B2BJobTenderInfoBean,
     * and neither is copied to the other.
     */
    private String JobDistance;
    private String JobAddress;
    private String Province;
    /**
     * ViewJobHandsetInfo stays null until setViewJobHandsetInfo is called, so check it before
     * reading its fields.
     */
    private ViewJobHandsetInfoBean ViewJobHandsetInfo;
    private int NeedWorkerCount;
    /**
     * B2BJobTenderInfo is also null until set. Reaching the price breakdown needs two null checks:
     * this object, then its JobPriceDetail.
     */
    private B2BJobTenderInfoBean B2BJobTenderInfo;

    public String getContactP() {
        return ContactP;
    }

    public void setContactP(String ContactP) {
        this.ContactP = ContactP;
    }

    /**
     * The field sits between methods, but Java resolves fields across the whole class body, so its
     * position has no effect.
     */
    private String ServiceStageImgUrl;

    /**
     * Both lists are null until set, and that is different from an empty list.
     */
    private List<PublicJobProductBean> ProductTrees;
    private List<ReleaseWorkSpecialNeedBean> ServiceProblemList;

    public String getServiceStageImgUrl() {
        return ServiceStageImgUrl;
    }

    public void setServiceStageImgUrl(String serviceStageImgUrl) {
        ServiceStageImgUrl = serviceStageImgUrl;
    }

    /**
     * The getter hands back the stored list itself, so adding to or removing from the result
     * changes this bean's contents.
     */
    public List<ReleaseWorkSpecialNeedBean> getServiceProblemList() {
        return ServiceProblemList;
    }

    public void setServiceProblemList(List<ReleaseWorkSpecialNeedBean> serviceProblemList) {
        ServiceProblemList = serviceProblemList;
    }

    public String getEngineerToDoorName() {
        return EngineerToDoorName;
    }

    public void setEngineerToDoorName(String EngineerToDoorName) {
        this.EngineerToDoorName = EngineerToDoorName;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getJobNo() {
        return JobNo;
    }

    public void setJobNo(String JobNo) {
        this.JobNo = JobNo;
    }

    public String getPubDt() {
        return PubDt;
    }

    public void setPubDt(String PubDt) {
        this.PubDt = PubDt;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public int getTendPeriod() {
        return TendPeriod;
    }

    public void setTendPeriod(int TendPeriod) {
        this.TendPeriod = TendPeriod;
    }

    public String getExecuteStartDt() {
        return ExecuteStartDt;
    }

    public void setExecuteStartDt(String ExecuteStartDt) {
        this.ExecuteStartDt = ExecuteStartDt;
    }

    public String getExecuteStartDtStr() {
        return ExecuteStartDtStr;
    }

    public void setExecuteStartDtStr(String executeStartDtStr) {
        ExecuteStartDtStr = executeStartDtStr;
    }

    public String getExecuteEndDt() {
        return ExecuteEndDt;
    }

    public void setExecuteEndDt(String ExecuteEndDt) {
        this.ExecuteEndDt = ExecuteEndDt;
    }

    public String getExecuteEndDtStr() {
        return ExecuteEndDtStr;
    }

    public void setExecuteEndDtStr(String executeEndDtStr) {
        ExecuteEndDtStr = executeEndDtStr;
    }

    public String getServiceStartDt() {
        return ServiceStartDt;
    }

    public void setServiceStartDt(String ServiceStartDt) {
        this.ServiceStartDt = ServiceStartDt;
    }

    public String getServiceStartDtStr() {
        return ServiceStartDtStr;
    }

    public void setServiceStartDtStr(String serviceStartDtStr) {
        ServiceStartDtStr = serviceStartDtStr;
    }

    public String getIndustryStr() {
        return IndustryStr;
    }

    public void setIndustryStr(String IndustryStr) {
        this.IndustryStr = IndustryStr;
    }

    public int getJobStatus() {
        return JobStatus;
    }

    public void setJobStatus(int JobStatus) {
        this.JobStatus = JobStatus;
    }

    public String getJobStatusStr() {
        return JobStatusStr;
    }

    public void setJobStatusStr(String JobStatusStr) {
        this.JobStatusStr = JobStatusStr;
    }

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int JobType) {
        this.JobType = JobType;
    }

    public String getJobTypeStr() {
        return JobTypeStr;
    }

    public void setJobTypeStr(String JobTypeStr) {
        this.JobTypeStr = JobTypeStr;
    }

    /**
     * Named isUrgent rather than getIsUrgent, which is the JavaBeans form for a primitive boolean,
     * so the property is urgent.
     */
    public boolean isUrgent() {
        return IsUrgent;
    }

    public void setUrgent(boolean urgent) {
        IsUrgent = urgent;
    }

    public String getApprovedPayDt() {
        return ApprovedPayDt;
    }

    public void setApprovedPayDt(String ApprovedPayDt) {
        this.ApprovedPayDt = ApprovedPayDt;
    }

    public String getApprovedPayDtStr() {
        return ApprovedPayDtStr;
    }

    public void setApprovedPayDtStr(String approvedPayDtStr) {
        ApprovedPayDtStr = approvedPayDtStr;
    }

    public String getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(String MaxAmount) {
        this.MaxAmount = MaxAmount;
    }

    public String getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(String MinAmount) {
        this.MinAmount = MinAmount;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public int getServiceDayCount() {
        return ServiceDayCount;
    }

    public void setServiceDayCount(int ServiceDayCount) {
        this.ServiceDayCount = ServiceDayCount;
    }

    public int getTenderNum() {
        return TenderNum;
    }

    public void setTenderNum(int TenderNum) {
        this.TenderNum = TenderNum;
    }

    public boolean isKill() {
        return IsKill;
    }

    public void setKill(boolean kill) {
        IsKill = kill;
    }

    public boolean isPingJia() {
        return IsPingJia;
    }

    public void setPingJia(boolean pingJia) {
        IsPingJia = pingJia;
    }

    public boolean isCanTender() {
        return IsCanTender;
    }

    public void setCanTender(boolean canTender) {
        IsCanTender = canTender;
    }

    public int getBidNum() {
        return BidNum;
    }

    public void setBidNum(int BidNum) {
        this.BidNum = BidNum;
    }

    public boolean isMaxBidNum() {
        return IsMaxBidNum;
    }

    public void setMaxBidNum(boolean maxBidNum) {
        IsMaxBidNum = maxBidNum;
    }

    public boolean isReceiver() {
        return IsReceiver;
    }

    public void setReceiver(boolean receiver) {
        IsReceiver = receiver;
    }

    public boolean isTake() {
        return IsTake;
    }

    public void setTake(boolean take) {
        IsTake = take;
    }

    public int getSubJobStatus() {
        return SubJobStatus;
    }

    public void setSubJobStatus(int SubJobStatus) {
        this.SubJobStatus = SubJobStatus;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getLastPrice() {
        return LastPrice;
    }

    public void setLastPrice(String LastPrice) {
        this.LastPrice = LastPrice;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getXian() {
        return Xian;
    }

    public void setXian(String Xian) {
        this.Xian = Xian;
    }

    public boolean isBpoMember() {
        return IsBpoMember;
    }

    public void setBpoMember(boolean bpoMember) {
        IsBpoMember = bpoMember;
    }

    public boolean isProjectJob() {
        return IsProjectJob;
    }

    public void setProjectJob(boolean projectJob) {
        IsProjectJob = projectJob;
    }

    public boolean isHasMarketPickJobPermission() {
        return IsHasMarketPickJobPermission;
    }

    public void setHasMarketPickJobPermission(boolean hasMarketPickJobPermission) {
        IsHasMarketPickJobPermission = hasMarketPickJobPermission;
    }

    public boolean isHasB2BPickJobPermission() {
        return IsHasB2BPickJobPermission;
    }

    public void setHasB2BPickJobPermission(boolean hasB2BPickJobPermission) {
        IsHasB2BPickJobPermission = hasB2BPickJobPermission;
    }

    public boolean isTeam() {
        return IsTeam;
    }

    public void setTeam(boolean team) {
        IsTeam = team;
    }

    public String getServiceTypeStr() {
        return ServiceTypeStr;
    }

    public void setServiceTypeStr(String ServiceTypeStr) {
        this.ServiceTypeStr = ServiceTypeStr;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public void setServiceType(int ServiceType) {
        this.ServiceType = ServiceType;
    }

    public String getServiceDescription() {
        return ServiceDescription;
    }

    public void setServiceDescription(String ServiceDescription) {
        this.ServiceDescription = ServiceDescription;
    }

    public int getPersonAuthProgress() {
        return PersonAuthProgress;
    }

    public void setPersonAuthProgress(int personAuthProgress) {
        PersonAuthProgress = personAuthProgress;
    }

    /**
     * SpecialRemarks is declared lower down; Java lets a method use a field declared later in the
     * class.
     */
    public List<SpecialNeedsViewBean> getSpecialRemarks() {
        return SpecialRemarks;
    }

    public void setSpecialRemarks(List<SpecialNeedsViewBean> SpecialRemarks) {
        this.SpecialRemarks = SpecialRemarks;
    }

    public List<FileListBean> getSendReplenishFiles() {
        return SendReplenishFiles;
    }

    public void setSendReplenishFiles(List<FileListBean> SendReplenishFiles) {
        this.SendReplenishFiles = SendReplenishFiles;
    }

    public String getCarryTools() {
        return CarryTools;
    }

    public void setCarryTools(String CarryTools) {
        this.CarryTools = CarryTools;
    }

    public String getPubDtStr() {
        return PubDtStr;
    }

    public void setPubDtStr(String PubDtStr) {
        this.PubDtStr = PubDtStr;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    /**
     * Like the other list getters, this returns the stored reference, so callers share the same
     * list as the bean.
     */
    public List<PublicJobProductBean> getProductTrees() {
        return ProductTrees;
    }

    public void setProductTrees(List<PublicJobProductBean> ProductTrees) {
        this.ProductTrees = ProductTrees;
    }

    public String getJobPoolShareUrl() {
        return JobPoolShareUrl;
    }

    public void setJobPoolShareUrl(String jobPoolShareUrl) {
        JobPoolShareUrl = jobPoolShareUrl;
    }

    public String getJobDistance() {
        return JobDistance;
    }

    public void setJobDistance(String jobDistance) {
        JobDistance = jobDistance;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String jobAddress) {
        JobAddress = jobAddress;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    /**
     * These two fields are declared after the accessors that use them, which Java allows. Both
     * stay null until their setters run.
     */
    private List<SpecialNeedsViewBean> SpecialRemarks;
    private List<FileListBean> SendReplenishFiles;

    public ViewJobHandsetInfoBean getViewJobHandsetInfo() {
        return ViewJobHandsetInfo;
    }

    public void setViewJobHandsetInfo(ViewJobHandsetInfoBean viewJobHandsetInfo) {
        ViewJobHandsetInfo = viewJobHandsetInfo;
    }

    public int getNeedWorkerCount() {
        return NeedWorkerCount;
    }

    public void setNeedWorkerCount(int needWorkerCount) {
        NeedWorkerCount = needWorkerCount;
    }

    public B2BJobTenderInfoBean getB2BJobTenderInfo() {
        return B2BJobTenderInfo;
    }

    public void setB2BJobTenderInfo(B2BJobTenderInfoBean b2BJobTenderInfo) {
        B2BJobTenderInfo = b2BJobTenderInfo;
    }

    /**
     * ViewJobHandsetInfoBean is a static nested class, so it can be created without an instance of
     * the outer bean and is attached through setViewJobHandsetInfo.
     */
    public static class ViewJobHandsetInfoBean {

        private boolean IsViewJobPay;
        private String ViewJobHandsetAmount;
        /**
         * SenderHandset and SenderHandsetEncrypt are two independent Strings. Nothing here
         * encrypts, decrypts or keeps one in step with the other.
         */
        private String SenderHandset;
        private String SenderHandsetEncrypt;
        /**
         * ContactStatus is an int that reads 0 when never set; no values for it are defined in
         * this class.
         */
        private int ContactStatus;
        private int ViewJobUserCount;

        public boolean isViewJobPay() {
            return IsViewJobPay;
        }

        public void setViewJobPay(boolean viewJobPay) {
            IsViewJobPay = viewJobPay;
        }

        public String getViewJobHandsetAmount() {
            return ViewJobHandsetAmount;
        }

        public void setViewJobHandsetAmount(String ViewJobHandsetAmount) {
            this.ViewJobHandsetAmount = ViewJobHandsetAmount;
        }

        public String getSenderHandset() {
            return SenderHandset;
        }

        public void setSenderHandset(String SenderHandset) {
            this.SenderHandset = SenderHandset;
        }

        public String getSenderHandsetEncrypt() {
            return SenderHandsetEncrypt;
        }

        public void setSenderHandsetEncrypt(String SenderHandsetEncrypt) {
            this.SenderHandsetEncrypt = SenderHandsetEncrypt;
        }

        public int getContactStatus() {
            return ContactStatus;
        }

        public void setContactStatus(int ContactStatus) {
            this.ContactStatus = ContactStatus;
        }

        public int getViewJobUserCount() {
            return ViewJobUserCount;
        }

        public void setViewJobUserCount(int ViewJobUserCount) {
            this.ViewJobUserCount = ViewJobUserCount;
        }
    }

    /**
     * B2BJobTenderInfoBean is a static nested bean attached to the outer bean through
     * setB2BJobTenderInfo. It groups tender state, the starting address and a price breakdown.
     */
    public static class B2BJobTenderInfoBean {

        /**
         * IsTender and TenderCount are set separately, and the flag is never computed from the
         * count.
         */
        private boolean IsTender;
        private int TenderCount;
        /**
         * AddressId is an int that reads 0 when unset; StartingAddress, just below, is independent
         * text.
         */
        private int AddressId;
        /**
         * This JobDistance shadows nothing. It is simply a separate field from the outer bean's
         * JobDistance, and the two are never synchronized.
         */
        private String JobDistance;
        private String StartingAddress;
        private JobPriceDetailBean JobPriceDetail;

        public boolean isTender() {
            return IsTender;
        }

        public void setTender(boolean tender) {
            IsTender = tender;
        }

        public int getTenderCount() {
            return TenderCount;
        }

        public void setTenderCount(int TenderCount) {
            this.TenderCount = TenderCount;
        }

        public int getAddressId() {
            return AddressId;
        }

        public void setAddressId(int AddressId) {
            this.AddressId = AddressId;
        }

        public String getJobDistance() {
            return JobDistance;
        }

        public void setJobDistance(String JobDistance) {
            this.JobDistance = JobDistance;
        }

        public String getStartingAddress() {
            return StartingAddress;
        }

        public void setStartingAddress(String StartingAddress) {
            this.StartingAddress = StartingAddress;
        }

        public JobPriceDetailBean getJobPriceDetail() {
            return JobPriceDetail;
        }

        public void setJobPriceDetail(JobPriceDetailBean JobPriceDetail) {
            this.JobPriceDetail = JobPriceDetail;
        }
    }

    /**
     * In the shown code, JobPriceDetailBean is referenced only from B2BJobTenderInfoBean's
     * JobPriceDetail field. It holds each cost item as text, with a ...Tax twin for each amount.
     */
    public static class JobPriceDetailBean {

        /**
         * TotalAmount is stored, not summed from the other items, so it need not equal the parts
         * unless the filler makes it so.
         */
        private String TotalAmount;
        private String WorkLogAmount;
        /**
         * EngineerCount and WorkLogDayCount are ints that default to 0. WorkLogAmount is not
         * derived from them here.
         */
        private int EngineerCount;
        private int WorkLogDayCount;
        /**
         * Each ...Tax field is stored beside its plain counterpart, for example TotalAmountTax
         * beside TotalAmount. No rate is applied here, so the pairs are only as consistent as
         * whatever sets them.
         */
        private String TotalAmountTax;
        private String FiveStarAmountTax;
        private String WorkLogAmountTax;
        private String FiveStarAmount;
        private String HousingAmountTax;
        private String HousingAmount;
        private String TrafficAmountTax;
        private String TrafficAmount;

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getWorkLogAmount() {
            return WorkLogAmount;
        }

        public void setWorkLogAmount(String WorkLogAmount) {
            this.WorkLogAmount = WorkLogAmount;
        }

        public int getEngineerCount() {
            return EngineerCount;
        }

        public void setEngineerCount(int EngineerCount) {
            this.EngineerCount = EngineerCount;
        }

        public int getWorkLogDayCount() {
            return WorkLogDayCount;
        }

        public void setWorkLogDayCount(int WorkLogDayCount) {
            this.WorkLogDayCount = WorkLogDayCount;
        }

        public String getTotalAmountTax() {
            return TotalAmountTax;
        }

        public void setTotalAmountTax(String TotalAmountTax) {
            this.TotalAmountTax = TotalAmountTax;
        }

        public String getFiveStarAmountTax() {
            return FiveStarAmountTax;
        }

        public void setFiveStarAmountTax(String FiveStarAmountTax) {
            this.FiveStarAmountTax = FiveStarAmountTax;
        }

        public String getWorkLogAmountTax() {
            return WorkLogAmountTax;
        }

        public void setWorkLogAmountTax(String WorkLogAmountTax) {
            this.WorkLogAmountTax = WorkLogAmountTax;
        }

        public String getFiveStarAmount() {
            return FiveStarAmount;
        }

        public void setFiveStarAmount(String FiveStarAmount) {
            this.FiveStarAmount = FiveStarAmount;
        }

        public String getHousingAmountTax() {
            return HousingAmountTax;
        }

        public void setHousingAmountTax(String HousingAmountTax) {
            this.HousingAmountTax = HousingAmountTax;
        }

        public String getHousingAmount() {
            return HousingAmount;
        }

        public void setHousingAmount(String HousingAmount) {
            this.HousingAmount = HousingAmount;
        }

        public String getTrafficAmountTax() {
            return TrafficAmountTax;
        }

        public void setTrafficAmountTax(String TrafficAmountTax) {
            this.TrafficAmountTax = TrafficAmountTax;
        }

        public String getTrafficAmount() {
            return TrafficAmount;
        }

        public void setTrafficAmount(String TrafficAmount) {
            this.TrafficAmount = TrafficAmount;
        }
    }
}
