/*
 * Holds the full detail of one job as a Result/Message/Data wrapper around a DataBean, which
 * itself holds a B2BJobTenderInfoBean and lists of product trees, special remarks, product names,
 * brands and files. Every class only stores values through getters and setters, and no method
 * parses, converts or cross-checks anything. Many values that read as numbers or dates are kept as
 * strings. Several facts are stored twice, once as a code and once as text, with nothing keeping
 * each pair in step. Unlike LiveList, none of these classes extend BaseModel.
 */
package com.galvavo.supai.model;

import java.util.List;

public class LiveWorkDetailBean {

    private String Message;
    /**
     * Null until setData runs; getData returns that same DataBean, so edits through it change this
     * object's data.
     */
    private DataBean Data;
    /**
     * Defaults to 0 and is neither checked nor interpreted here.
     */
    private int Result;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * One job's detail. Unset fields read as Java defaults: 0 for ints, false for booleans, and
     * null for strings, the nested bean and the lists, so a false flag cannot be told from one
     * that was never set.
     */
    public static class DataBean {

        private String City;
        private String Province;
        /**
         * JobNo is a string kept apart from the int JobId; nothing links or checks the two against
         * each other.
         */
        private String JobNo;
        private int JobId;
        /**
         * Rate, LastPrice, Amount, MaxAmount, MinAmount and ServiceDayCount are strings, so sums
         * or comparisons on them need parsing first, and a non-numeric value is stored without
         * complaint.
         */
        private String Rate;
        /**
         * JobType and JobTypeStr are set separately, and changing one leaves the other as it was;
         * the same holds for JobStatus and JobStatusStr, and for ServiceType and ServiceTypeStr.
         */
        private int JobType;
        private String JobTypeStr;
        /**
         * Each date comes as a raw field and a Str field (ServiceStartDt, ExecuteStartDt,
         * ExecuteEndDt, PubDt, ApprovedPayDt). Nothing derives one from the other, so each must be
         * set on its own and the two may disagree.
         */
        private String ServiceStartDtStr;
        private String JobStatusStr;
        private String LastPrice;
        private String UserCode;
        /**
         * ProductL1Str and IndustryStr are ready-made text with no matching code field in this
         * class.
         */
        private String ProductL1Str;
        private String ServiceTypeStr;
        /**
         * IsTake is a boolean here, while LiveList's job entries keep an IsTake of type int; the
         * same split applies to IsTeam.
         */
        private boolean IsTake;
        /**
         * SubJobStatus is a separate int from JobStatus, and no code here ties one to the other.
         */
        private int SubJobStatus;
        private int ServiceType;
        /**
         * NeedWorkerCount and TenderNum are ints with no range check, so a negative or zero count
         * is stored as given.
         */
        private int NeedWorkerCount;
        /**
         * Boolean accessors follow two patterns: IsTake, IsKill, IsTeam and IsPingJia use isIsX
         * and setIsX, while IsNeedExam, IsHasB2BPickJobPermission, IsProjectJob and IsMaxBidNum
         * use isX and setX. Under JavaBeans naming the first group shows up as properties such as
         * isTake and the second as properties such as needExam, so tools that go by property names
         * see the two groups differently.
         */
        private boolean IsNeedExam;
        private String ContactP;
        private String JobTitle;
        private String ExecuteStartDt;
        /**
         * ContactPhone is stored as a string, so leading zeros or a plus sign are kept, and no
         * format check is made.
         */
        private String ContactPhone;
        private String ExecuteEndDt;
        private String ExecuteEndDtStr;
        private String Amount;
        /**
         * TendPeriod is free text like the amounts; nothing checks its form.
         */
        private String TendPeriod;
        private boolean IsHasB2BPickJobPermission;
        private String CarryTools;
        private String ExecuteStartDtStr;
        private String IndustryStr;
        private int TenderNum;
        private String PubDt;
        private String PubDtStr;
        private boolean IsProjectJob;
        private String ApprovedPayDtStr;
        private String ServiceDayCount;
        private int JobStatus;
        private boolean IsKill;
        /**
         * ServiceStageImgUrl is stored as a plain string and is not checked to be a well-formed
         * URL.
         */
        private String ServiceStageImgUrl;
        /**
         * ServiceDescription and CarryTools are free text with no length or content check.
         */
        private String ServiceDescription;
        private String MaxAmount;
        private String MinAmount;
        private String ApprovedPayDt;
        private String EngineerToDoorName;
        /**
         * Null until setB2BJobTenderInfo runs, so a reader must check it before reaching
         * TenderCount or JobPriceDetail.
         */
        private B2BJobTenderInfoBean B2BJobTenderInfo;
        private String ServiceStartDt;
        /**
         * IsMaxBidNum is stored as given; nothing here derives it from TenderNum or TenderCount.
         */
        private boolean IsMaxBidNum;
        private boolean IsTeam;
        private boolean IsPingJia;
        /**
         * The five lists are stored and returned as the very references passed in, with no copy,
         * so editing a returned list edits this object's list; each stays null until its setter
         * runs.
         */
        private List<WorkDetailProductInfoBean> ProductTrees;
        private List<SpecialNeedsViewBean> SpecialRemarks;
        /**
         * Products and Brands are flat lists of strings, separate from the ProductTrees entries,
         * and nothing keeps them in step.
         */
        private List<String> Products;
        private List<String> Brands;
        private List<FileListBean> SendReplenishFiles;

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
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

        public String getRate() {
            return Rate;
        }

        public void setRate(String Rate) {
            this.Rate = Rate;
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

        public String getServiceStartDtStr() {
            return ServiceStartDtStr;
        }

        public void setServiceStartDtStr(String ServiceStartDtStr) {
            this.ServiceStartDtStr = ServiceStartDtStr;
        }

        public String getJobStatusStr() {
            return JobStatusStr;
        }

        public void setJobStatusStr(String JobStatusStr) {
            this.JobStatusStr = JobStatusStr;
        }

        public String getLastPrice() {
            return LastPrice;
        }

        public void setLastPrice(String LastPrice) {
            this.LastPrice = LastPrice;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getProductL1Str() {
            return ProductL1Str;
        }

        public void setProductL1Str(String ProductL1Str) {
            this.ProductL1Str = ProductL1Str;
        }

        public String getServiceTypeStr() {
            return ServiceTypeStr;
        }

        public void setServiceTypeStr(String ServiceTypeStr) {
            this.ServiceTypeStr = ServiceTypeStr;
        }

        public boolean isIsTake() {
            return IsTake;
        }

        public void setIsTake(boolean IsTake) {
            this.IsTake = IsTake;
        }

        public int getSubJobStatus() {
            return SubJobStatus;
        }

        public void setSubJobStatus(int SubJobStatus) {
            this.SubJobStatus = SubJobStatus;
        }

        public int getServiceType() {
            return ServiceType;
        }

        public void setServiceType(int ServiceType) {
            this.ServiceType = ServiceType;
        }

        public int getNeedWorkerCount() {
            return NeedWorkerCount;
        }

        public void setNeedWorkerCount(int NeedWorkerCount) {
            this.NeedWorkerCount = NeedWorkerCount;
        }

        public boolean isNeedExam() {
            return IsNeedExam;
        }

        /**
         * The parameter is named NeedExam, not IsNeedExam, so the bare name on the left resolves
         * to the field. If the parameter took the field's name, the line would assign the
         * parameter to itself and the field would never change. setHasB2BPickJobPermission,
         * setProjectJob and setMaxBidNum rely on the same difference.
         */
        public void setNeedExam(boolean NeedExam) {
            IsNeedExam = NeedExam;
        }

        public String getContactP() {
            return ContactP;
        }

        public void setContactP(String ContactP) {
            this.ContactP = ContactP;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
        }

        public String getExecuteStartDt() {
            return ExecuteStartDt;
        }

        public void setExecuteStartDt(String ExecuteStartDt) {
            this.ExecuteStartDt = ExecuteStartDt;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String ContactPhone) {
            this.ContactPhone = ContactPhone;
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

        public void setExecuteEndDtStr(String ExecuteEndDtStr) {
            this.ExecuteEndDtStr = ExecuteEndDtStr;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getTendPeriod() {
            return TendPeriod;
        }

        public void setTendPeriod(String TendPeriod) {
            this.TendPeriod = TendPeriod;
        }

        public boolean isHasB2BPickJobPermission() {
            return IsHasB2BPickJobPermission;
        }

        public void setHasB2BPickJobPermission(boolean HasB2BPickJobPermission) {
            IsHasB2BPickJobPermission = HasB2BPickJobPermission;
        }

        public String getCarryTools() {
            return CarryTools;
        }

        public void setCarryTools(String CarryTools) {
            this.CarryTools = CarryTools;
        }

        public String getExecuteStartDtStr() {
            return ExecuteStartDtStr;
        }

        public void setExecuteStartDtStr(String ExecuteStartDtStr) {
            this.ExecuteStartDtStr = ExecuteStartDtStr;
        }

        public String getIndustryStr() {
            return IndustryStr;
        }

        public void setIndustryStr(String IndustryStr) {
            this.IndustryStr = IndustryStr;
        }

        public int getTenderNum() {
            return TenderNum;
        }

        public void setTenderNum(int TenderNum) {
            this.TenderNum = TenderNum;
        }

        public String getPubDt() {
            return PubDt;
        }

        public void setPubDt(String PubDt) {
            this.PubDt = PubDt;
        }

        public String getPubDtStr() {
            return PubDtStr;
        }

        public void setPubDtStr(String PubDtStr) {
            this.PubDtStr = PubDtStr;
        }

        public boolean isProjectJob() {
            return IsProjectJob;
        }

        public void setProjectJob(boolean ProjectJob) {
            IsProjectJob = ProjectJob;
        }

        public String getApprovedPayDtStr() {
            return ApprovedPayDtStr;
        }

        public void setApprovedPayDtStr(String ApprovedPayDtStr) {
            this.ApprovedPayDtStr = ApprovedPayDtStr;
        }

        public String getServiceDayCount() {
            return ServiceDayCount;
        }

        public void setServiceDayCount(String ServiceDayCount) {
            this.ServiceDayCount = ServiceDayCount;
        }

        public int getJobStatus() {
            return JobStatus;
        }

        public void setJobStatus(int JobStatus) {
            this.JobStatus = JobStatus;
        }

        public boolean isIsKill() {
            return IsKill;
        }

        public void setIsKill(boolean IsKill) {
            this.IsKill = IsKill;
        }

        public String getServiceStageImgUrl() {
            return ServiceStageImgUrl;
        }

        public void setServiceStageImgUrl(String ServiceStageImgUrl) {
            this.ServiceStageImgUrl = ServiceStageImgUrl;
        }

        public String getServiceDescription() {
            return ServiceDescription;
        }

        public void setServiceDescription(String ServiceDescription) {
            this.ServiceDescription = ServiceDescription;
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

        public String getApprovedPayDt() {
            return ApprovedPayDt;
        }

        public void setApprovedPayDt(String ApprovedPayDt) {
            this.ApprovedPayDt = ApprovedPayDt;
        }

        public String getEngineerToDoorName() {
            return EngineerToDoorName;
        }

        public void setEngineerToDoorName(String EngineerToDoorName) {
            this.EngineerToDoorName = EngineerToDoorName;
        }

        public B2BJobTenderInfoBean getB2BJobTenderInfo() {
            return B2BJobTenderInfo;
        }

        public void setB2BJobTenderInfo(B2BJobTenderInfoBean B2BJobTenderInfo) {
            this.B2BJobTenderInfo = B2BJobTenderInfo;
        }

        public String getServiceStartDt() {
            return ServiceStartDt;
        }

        public void setServiceStartDt(String ServiceStartDt) {
            this.ServiceStartDt = ServiceStartDt;
        }

        public boolean isMaxBidNum() {
            return IsMaxBidNum;
        }

        public void setMaxBidNum(boolean MaxBidNum) {
            IsMaxBidNum = MaxBidNum;
        }

        public boolean isIsTeam() {
            return IsTeam;
        }

        public void setIsTeam(boolean IsTeam) {
            this.IsTeam = IsTeam;
        }

        public boolean isIsPingJia() { return IsPingJia; }

        public void setIsPingJia(boolean IsPingJia) { this.IsPingJia = IsPingJia; }

        public List<WorkDetailProductInfoBean> getProductTrees() {
            return ProductTrees;
        }

        public void setProductTrees(List<WorkDetailProductInfoBean> ProductTrees) {
            this.ProductTrees = ProductTrees;
        }

        public List<SpecialNeedsViewBean> getSpecialRemarks() {
            return SpecialRemarks;
        }

        public void setSpecialRemarks(List<SpecialNeedsViewBean> SpecialRemarks) {
            this.SpecialRemarks = SpecialRemarks;
        }

        public List<String> getProducts() {
            return Products;
        }

        public void setProducts(List<String> Products) {
            this.Products = Products;
        }

        public List<String> getBrands() {
            return Brands;
        }

        public void setBrands(List<String> Brands) {
            this.Brands = Brands;
        }

        public List<FileListBean> getSendReplenishFiles() {
            return SendReplenishFiles;
        }

        public void setSendReplenishFiles(List<FileListBean> SendReplenishFiles) {
            this.SendReplenishFiles = SendReplenishFiles;
        }

        /**
         * Tender values for the job. Its fields are declared in three groups between the methods,
         * which Java allows, so their place in the source has no effect on behaviour.
         */
        public static class B2BJobTenderInfoBean {

            /**
             * Defaults to 0; nothing compares it with the outer TenderNum or IsMaxBidNum.
             */
            private int TenderCount;

            public int getTenderCount() {
                return TenderCount;
            }

            public void setTenderCount(int TenderCount) {
                this.TenderCount = TenderCount;
            }
            /**
             * Reads false both when set false and when never set.
             */
            private boolean IsTender;
            /**
             * AddressId defaults to 0, so an unset id reads the same as an id of 0.
             */
            private int AddressId;

            public boolean isIsTender() {
                return IsTender;
            }

            public void setIsTender(boolean IsTender) {
                this.IsTender = IsTender;
            }

            public int getAddressId() {
                return AddressId;
            }

            public void setAddressId(int AddressId) {
                this.AddressId = AddressId;
            }

            /**
             * Held by reference and null until setJobPriceDetail runs; getJobPriceDetail returns
             * that same object.
             */
            private StandardJobPriceDetailBean JobPriceDetail;
            /**
             * JobDistance is a string, so any distance arithmetic needs parsing first;
             * StartingAddress is likewise unchecked text.
             */
            private String JobDistance;
            private String StartingAddress;

            public StandardJobPriceDetailBean getJobPriceDetail() {
                return JobPriceDetail;
            }

            public void setJobPriceDetail(StandardJobPriceDetailBean JobPriceDetail) {
                this.JobPriceDetail = JobPriceDetail;
            }

            public String getJobDistance() {
                return JobDistance;
            }

            public void setJobDistance(String JobDistance) {
                this.JobDistance = JobDistance;
            }

            public String  getStartingAddress() {
                return StartingAddress;
            }

            public void setStartingAddress(String StartingAddress) {
                this.StartingAddress = StartingAddress;
            }


        }
    }
}
