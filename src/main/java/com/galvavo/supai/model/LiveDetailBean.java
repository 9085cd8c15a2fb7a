/*
 * Models the response for one job's detail. Result and Message sit at the top, and a DataBean
 * holds the job's location, pricing, dates, contacts, product and service descriptions, counts and
 * a FileList. Every class is a getter-and-setter holder: nothing parses, checks or derives a
 * value, so each field holds exactly what was set. Flags such as IsTeam and IsTake, and codes such
 * as JobType, JobStatus, FaPiaoType and ServiceObject, are raw ints with no meaning defined in
 * this file. FileList is declared after the accessors but is part of the same DataBean.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * Shares the top-level layout of LiveBean (Message, Result, Data), but its DataBean is a different
 * nested type, so the two can't be swapped.
 */
public class LiveDetailBean {

    private String Message;
    private int Result;
    /**
     * Null until setData is called, so a call like getData().getTitle() needs a null check first.
     */
    private DataBean Data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * A separate type from LiveBean.DataBean even though both carry the same simple name. Refer to
     * them by their outer class to avoid mixing them up.
     */
    public static class DataBean {

        /**
         * JobType and JobStatus are raw codes. No constants or checks here limit their values.
         */
        private int JobType;
        private int JobStatus;
        /**
         * Written with an upper-case ID, unlike CompanyId. Accessor names follow each field's
         * casing, so it is getJobID next to getCompanyId.
         */
        private int JobID;
        private String Title;
        private int UserID;
        /**
         * Province, city and Xian each arrive as an id plus a name, set separately. Nothing here
         * keeps each id matched to its name.
         */
        private int ProvinceID;
        private String ProvinceName;
        private int CityID;
        private String CityName;
        private int XianID;
        private String XianName;
        private String Address;
        private int CompanyId;
        private String ReleaseDate;
        /**
         * The only double field. Other amounts are ints, like MaterialAmount, or text, like
         * MinPrice and MaxPrice, so money arrives in three forms. A double cannot hold every
         * decimal exactly: summing 0.1 and 0.2 gives 0.30000000000000004.
         */
        private double JobTotalAmount;
        /**
         * Stored as given; nothing in this class counts it.
         */
        private int TakeJobCount;
        /**
         * Prices are strings. Parse them before comparing, and expect null or non-numeric text.
         */
        private String MinPrice;
        private String MaxPrice;
        private String Content;
        /**
         * Dates are strings with no format enforced.
         */
        private String ExecStartDate;
        private String ExecEndDate;
        /**
         * Not derived from ExecStartDate and ExecEndDate; it is set on its own.
         */
        private int DayCount;
        /**
         * IsTeam and IsTake are ints rather than booleans, so any value is accepted, not just 0 or
         * 1.
         */
        private int IsTeam;
        /**
         * A raw int code with no meaning defined here.
         */
        private int FaPiaoType;
        private int IsTake;
        /**
         * JobHandSet and SecondHandSet line up with JobLinkMan and SecondLinkMan only by name.
         * Nothing here links them.
         */
        private String JobHandSet;
        private String SecondHandSet;
        /**
         * EndDate, CreateDate and ReleaseDate are independent strings. No order between them is
         * checked.
         */
        private String EndDate;
        private String CreateDate;
        private String JobLinkMan;
        private String SecondLinkMan;
        /**
         * The Info fields hold text exactly as set. Any structure inside that text must be parsed
         * by the caller.
         */
        private String ProductsInfo;
        private String ProductModelInfo;
        /**
         * An int, so fractional amounts can't be stored here.
         */
        private int MaterialAmount;
        private String Symptom;
        private String Solution;
        private String IndustryInfo;
        private String ProductCategoryInfo;
        private String BrandInfo;
        private String JobTool;
        private String ServiceStageInfo;
        private String Aptitude;
        private String PrejudgeFault;
        /**
         * A raw int code with no meaning defined here.
         */
        private int ServiceObject;
        /**
         * DeviceCount and EngineerCount are stored as given, with no bound or non-negative check.
         */
        private int DeviceCount;
        private int EngineerCount;

        public int getJobType() {
            return JobType;
        }

        public void setJobType(int JobType) {
            this.JobType = JobType;
        }

        public int getJobStatus() {
            return JobStatus;
        }

        public void setJobStatus(int JobStatus) {
            this.JobStatus = JobStatus;
        }

        public int getJobID() {
            return JobID;
        }

        public void setJobID(int JobID) {
            this.JobID = JobID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(int ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public int getXianID() {
            return XianID;
        }

        public void setXianID(int XianID) {
            this.XianID = XianID;
        }

        public String getXianName() {
            return XianName;
        }

        public void setXianName(String XianName) {
            this.XianName = XianName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }

        public double getJobTotalAmount() {
            return JobTotalAmount;
        }

        public void setJobTotalAmount(double JobTotalAmount) {
            this.JobTotalAmount = JobTotalAmount;
        }

        public int getTakeJobCount() {
            return TakeJobCount;
        }

        public void setTakeJobCount(int TakeJobCount) {
            this.TakeJobCount = TakeJobCount;
        }

        public String getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(String MinPrice) {
            this.MinPrice = MinPrice;
        }

        public String getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(String MaxPrice) {
            this.MaxPrice = MaxPrice;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getExecStartDate() {
            return ExecStartDate;
        }

        public void setExecStartDate(String ExecStartDate) {
            this.ExecStartDate = ExecStartDate;
        }

        public String getExecEndDate() {
            return ExecEndDate;
        }

        public void setExecEndDate(String ExecEndDate) {
            this.ExecEndDate = ExecEndDate;
        }

        public int getDayCount() {
            return DayCount;
        }

        public void setDayCount(int DayCount) {
            this.DayCount = DayCount;
        }

        public int getIsTeam() {
            return IsTeam;
        }

        public void setIsTeam(int IsTeam) {
            this.IsTeam = IsTeam;
        }

        public int getFaPiaoType() {
            return FaPiaoType;
        }

        public void setFaPiaoType(int FaPiaoType) {
            this.FaPiaoType = FaPiaoType;
        }

        public int getIsTake() {
            return IsTake;
        }

        public void setIsTake(int IsTake) {
            this.IsTake = IsTake;
        }

        public String getJobHandSet() {
            return JobHandSet;
        }

        public void setJobHandSet(String JobHandSet) {
            this.JobHandSet = JobHandSet;
        }

        public String getSecondHandSet() {
            return SecondHandSet;
        }

        public void setSecondHandSet(String SecondHandSet) {
            this.SecondHandSet = SecondHandSet;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getJobLinkMan() {
            return JobLinkMan;
        }

        public void setJobLinkMan(String JobLinkMan) {
            this.JobLinkMan = JobLinkMan;
        }

        public String getSecondLinkMan() {
            return SecondLinkMan;
        }

        public void setSecondLinkMan(String SecondLinkMan) {
            this.SecondLinkMan = SecondLinkMan;
        }

        public String getProductsInfo() {
            return ProductsInfo;
        }

        public void setProductsInfo(String ProductsInfo) {
            this.ProductsInfo = ProductsInfo;
        }

        public String getProductModelInfo() {
            return ProductModelInfo;
        }

        public void setProductModelInfo(String ProductModelInfo) {
            this.ProductModelInfo = ProductModelInfo;
        }

        public int getMaterialAmount() {
            return MaterialAmount;
        }

        public void setMaterialAmount(int MaterialAmount) {
            this.MaterialAmount = MaterialAmount;
        }

        public String getSymptom() {
            return Symptom;
        }

        public void setSymptom(String Symptom) {
            this.Symptom = Symptom;
        }

        public String getSolution() {
            return Solution;
        }

        public void setSolution(String Solution) {
            this.Solution = Solution;
        }

        public String getIndustryInfo() {
            return IndustryInfo;
        }

        public void setIndustryInfo(String IndustryInfo) {
            this.IndustryInfo = IndustryInfo;
        }

        public String getProductCategoryInfo() {
            return ProductCategoryInfo;
        }

        public void setProductCategoryInfo(String ProductCategoryInfo) {
            this.ProductCategoryInfo = ProductCategoryInfo;
        }

        public String getBrandInfo() {
            return BrandInfo;
        }

        public void setBrandInfo(String BrandInfo) {
            this.BrandInfo = BrandInfo;
        }

        public String getJobTool() {
            return JobTool;
        }

        public void setJobTool(String JobTool) {
            this.JobTool = JobTool;
        }

        public String getServiceStageInfo() {
            return ServiceStageInfo;
        }

        public void setServiceStageInfo(String ServiceStageInfo) {
            this.ServiceStageInfo = ServiceStageInfo;
        }

        public String getAptitude() {
            return Aptitude;
        }

        public void setAptitude(String Aptitude) {
            this.Aptitude = Aptitude;
        }

        public String getPrejudgeFault() {
            return PrejudgeFault;
        }

        public void setPrejudgeFault(String PrejudgeFault) {
            this.PrejudgeFault = PrejudgeFault;
        }

        public int getServiceObject() {
            return ServiceObject;
        }

        public void setServiceObject(int ServiceObject) {
            this.ServiceObject = ServiceObject;
        }

        public int getDeviceCount() {
            return DeviceCount;
        }

        public void setDeviceCount(int DeviceCount) {
            this.DeviceCount = DeviceCount;
        }

        public int getEngineerCount() {
            return EngineerCount;
        }

        public void setEngineerCount(int EngineerCount) {
            this.EngineerCount = EngineerCount;
        }
        /**
         * Declared after the accessors but still a DataBean field. It stays null until setFileList
         * is called.
         */
        private  List<FileListBean> FileList;

        /**
         * Returns the stored list itself, so a caller's edits change this bean.
         */
        public List<FileListBean> getFileList() {
            return FileList;
        }

        /**
         * Keeps the caller's list by reference rather than copying it.
         */
        public void setFileList(List<FileListBean> fileList) {
            FileList = fileList;
        }
    }
}
