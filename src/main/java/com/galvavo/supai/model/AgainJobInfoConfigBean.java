/*
 * Holds a job's settings as three ordered step objects, plus a replacement job id and a send-job
 * configuration, as plain mutable state with no logic of its own. The top-level object only
 * references its step objects. Each step and the product-line entries are static nested classes,
 * so they can be built and filled on their own and then attached through the setters. Getters hand
 * back the stored references and setters keep what they are given, so a list taken from any getter
 * is the very list the object holds.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * Fields start at Java defaults, so an unset step object or configuration reads as null, and
 * nothing here checks that any of them are present.
 */
public class AgainJobInfoConfigBean {

    /**
     * Field names start with capitals, while the getter-derived JavaBeans property names do not
     * (getFirstStep gives firstStep), so anything that maps by field name sees different keys than
     * anything that maps by accessor.
     */
    private FirstStepBean FirstStep;
    private SecondStepBean SecondStep;
    private ThreeStepBean ThreeStep;
    /**
     * ReplaceSendJobId is a primitive int, so it is never null; an object whose id was never set
     * reports 0, the same as one where 0 was set explicitly.
     */
    private int ReplaceSendJobId;
    /**
     * This type's nested ExtendFieldListBean is also the element type of ThreeStepBean's extension
     * values, so a change to that class affects both places.
     */
    private SendJobConfigV2Bean JobDisposeSet;

    public FirstStepBean getFirstStep() {
        return FirstStep;
    }

    public void setFirstStep(FirstStepBean FirstStep) {
        this.FirstStep = FirstStep;
    }

    public SecondStepBean getSecondStep() {
        return SecondStep;
    }

    public void setSecondStep(SecondStepBean SecondStep) {
        this.SecondStep = SecondStep;
    }

    public ThreeStepBean getThreeStep() {
        return ThreeStep;
    }

    public void setThreeStep(ThreeStepBean ThreeStep) {
        this.ThreeStep = ThreeStep;
    }

    public int getReplaceSendJobId() {
        return ReplaceSendJobId;
    }

    public void setReplaceSendJobId(int ReplaceSendJobId) {
        this.ReplaceSendJobId = ReplaceSendJobId;
    }

    public SendJobConfigV2Bean getJobDisposeSet() {
        return JobDisposeSet;
    }

    public void setJobDisposeSet(SendJobConfigV2Bean JobDisposeSet) {
        this.JobDisposeSet = JobDisposeSet;
    }

    /**
     * First step data: Content text, owner UserId, JobType, EngineerCount, industry id and name, a
     * flag, and two lists. No value is checked, so EngineerCount, for example, keeps 0 or a
     * negative number exactly as given.
     */
    public static class FirstStepBean {

        private String Content;
        private int UserId;
        private int JobType;
        private int EngineerCount;
        private int IndustryId;
        private String IndustryName;
        /**
         * The accessors drop the Is prefix (isFreeToB2b/setFreeToB2b), so JavaBeans introspection
         * exposes this as property freeToB2b while the field stays IsFreeToB2b.
         */
        private boolean IsFreeToB2b;
        /**
         * Both lists start as null rather than empty, so a reader has to handle null before
         * iterating.
         */
        private List<ProductLineListBean> ProductLineList;
        private List<FileListBean> JobFileList;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getJobType() {
            return JobType;
        }

        public void setJobType(int JobType) {
            this.JobType = JobType;
        }

        public int getEngineerCount() {
            return EngineerCount;
        }

        public void setEngineerCount(int EngineerCount) {
            this.EngineerCount = EngineerCount;
        }

        public int getIndustryId() {
            return IndustryId;
        }

        public void setIndustryId(int IndustryId) {
            this.IndustryId = IndustryId;
        }

        public String getIndustryName() {
            return IndustryName;
        }

        public void setIndustryName(String IndustryName) {
            this.IndustryName = IndustryName;
        }

        public boolean isFreeToB2b() {
            return IsFreeToB2b;
        }

        /**
         * The parameter name differs from the field, so the unqualified assignment reaches the
         * field; renaming the parameter to IsFreeToB2b would shadow the field and turn this into a
         * self-assignment.
         */
        public void setFreeToB2b(boolean FreeToB2b) {
            IsFreeToB2b = FreeToB2b;
        }

        /**
         * Returns the held list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<ProductLineListBean> getProductLineList() {
            return ProductLineList;
        }

        public void setProductLineList(List<ProductLineListBean> ProductLineList) {
            this.ProductLineList = ProductLineList;
        }

        public List<FileListBean> getJobFileList() {
            return JobFileList;
        }

        public void setJobFileList(List<FileListBean> JobFileList) {
            this.JobFileList = JobFileList;
        }
    }

    /**
     * One product-line entry: its own ID, the JobID it belongs to, and id/name pairs for domain,
     * three product-category fields (ProductCategoryID plus the Two and Three variants), service
     * offer and stage, brand and series, plus ServiceType and DeviceCount. Each id and its name
     * are set separately, and nothing keeps a pair matching.
     */
    public static class ProductLineListBean {

        private int ID;
        private int JobID;
        private int DomainId;
        private String DomainName;
        private int ProductCategoryID;
        private String ProductCategoryName;
        /**
         * ServiceType is the only classifier in this entry with no paired name field.
         */
        private int ServiceType;
        private int ServiceOfferId;
        private String ServiceOfferName;
        private int ServiceStageId;
        private String ServiceStageName;
        private int ThreeProductCategoryId;
        private String ThreeProductCategoryName;
        private int TwoProductCategoryId;
        private String TwoProductCategoryName;
        private int BrandId;
        private String BrandName;
        private int SeriesId;
        private String SeriesName;
        /**
         * DeviceCount defaults to 0 and takes any int, and nothing ties it to EngineerCount or any
         * other count.
         */
        private int DeviceCount;

        /**
         * Under JavaBeans naming, getID yields property ID, because two leading capitals are kept
         * as they are, whereas getJobID yields jobID and getProductCategoryID yields
         * productCategoryID.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getJobID() {
            return JobID;
        }

        public void setJobID(int JobID) {
            this.JobID = JobID;
        }

        public int getDomainId() {
            return DomainId;
        }

        public void setDomainId(int DomainId) {
            this.DomainId = DomainId;
        }

        public String getDomainName() {
            return DomainName;
        }

        public void setDomainName(String DomainName) {
            this.DomainName = DomainName;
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

        public int getServiceType() {
            return ServiceType;
        }

        public void setServiceType(int ServiceType) {
            this.ServiceType = ServiceType;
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

        public int getSeriesId() {
            return SeriesId;
        }

        public void setSeriesId(int SeriesId) {
            this.SeriesId = SeriesId;
        }

        public String getSeriesName() {
            return SeriesName;
        }

        public void setSeriesName(String SeriesName) {
            this.SeriesName = SeriesName;
        }

        public int getDeviceCount() {
            return DeviceCount;
        }

        public void setDeviceCount(int DeviceCount) {
            this.DeviceCount = DeviceCount;
        }
    }


    /**
     * ServiceProblemCount is stored apart from ServiceProblemList and is never derived from it:
     * with a three-item list and no call to setServiceProblemCount, the count still reads 0.
     */
    public static class SecondStepBean {

        private int ServiceProblemCount;
        private List<ReleaseWorkSpecialNeedBean> ServiceProblemList;

        public int getServiceProblemCount() {
            return ServiceProblemCount;
        }

        public void setServiceProblemCount(int ServiceProblemCount) {
            this.ServiceProblemCount = ServiceProblemCount;
        }

        public List<ReleaseWorkSpecialNeedBean> getServiceProblemList() {
            return ServiceProblemList;
        }

        public void setServiceProblemList(List<ReleaseWorkSpecialNeedBean> ServiceProblemList) {
            this.ServiceProblemList = ServiceProblemList;
        }

    }

    /**
     * Third step data: job and owner ids, title, city and address details, price bounds, flags,
     * two contacts, coordinates, a ticket number, a schedule and extension values.
     */
    public static class ThreeStepBean {

        /**
         * JobId here, JobID in ProductLineListBean and the outer ReplaceSendJobId are independent
         * ints, and no code here ties them together.
         */
        private int JobId;
        /**
         * FirstStepBean also has a UserId; the two are set separately and can differ.
         */
        private int UserId;
        private String BelongUserName;
        private String JobTitle;
        private int CityID;
        private String CityName;
        /**
         * Both price bounds are text. Nothing here parses them or compares MinPrice with MaxPrice,
         * so "100" and "50" are stored just as given.
         */
        private String MinPrice;
        private String MaxPrice;
        /**
         * isTop/setTop and isUrgent/setUrgent drop the Is prefix, giving properties top and
         * urgent; IsDelay works the same way through isDelay/setDelay.
         */
        private boolean IsTop;
        private boolean IsUrgent;
        private String LinkMan;
        private String HandSet;
        private String SecondLinkMan;
        private String SecondHandSet;
        private int AddressID;
        private String Address;
        private int ProvinceID;
        private String BelongUserCode;
        /**
         * Coordinates are kept as strings, so no numeric or range check applies to them here.
         */
        private String Lat;
        private String Lng;
        private String SiemensTicketNumber;
        /**
         * Execution dates are strings with no format or order check, so a start after the end is
         * stored as given. ServiceDayCount is not computed from them.
         */
        private String ExecStartDate;
        private String ExecEndDate;
        private boolean IsDelay;
        /**
         * IsAgree is an int, unlike the boolean Is fields, so its accessor is getIsAgree (property
         * isAgree) and it can hold values other than 0 and 1.
         */
        private int IsAgree;
        private int ServiceDayCount;
        private String FullAddress;
        private String EngineerToDoorName;
        /**
         * The element type is the nested type from SendJobConfigV2Bean, so entries here have the
         * same shape as that configuration's extend-field entries.
         */
        private List<SendJobConfigV2Bean.ExtendFieldListBean> ExtendValueList;

        public int getJobId() {
            return JobId;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getBelongUserName() {
            return BelongUserName;
        }

        public void setBelongUserName(String BelongUserName) {
            this.BelongUserName = BelongUserName;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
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

        public boolean isTop() {
            return IsTop;
        }

        public void setTop(boolean Top) {
            IsTop = Top;
        }

        public boolean isUrgent() {
            return IsUrgent;
        }

        public void setUrgent(boolean Urgent) {
            IsUrgent = Urgent;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getHandSet() {
            return HandSet;
        }

        public void setHandSet(String HandSet) {
            this.HandSet = HandSet;
        }

        public String getSecondLinkMan() {
            return SecondLinkMan;
        }

        public void setSecondLinkMan(String SecondLinkMan) {
            this.SecondLinkMan = SecondLinkMan;
        }

        public String getSecondHandSet() {
            return SecondHandSet;
        }

        public void setSecondHandSet(String SecondHandSet) {
            this.SecondHandSet = SecondHandSet;
        }

        public int getAddressID() {
            return AddressID;
        }

        public void setAddressID(int AddressID) {
            this.AddressID = AddressID;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(int ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getBelongUserCode() {
            return BelongUserCode;
        }

        public void setBelongUserCode(String BelongUserCode) {
            this.BelongUserCode = BelongUserCode;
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

        public String getSiemensTicketNumber() {
            return SiemensTicketNumber;
        }

        public void setSiemensTicketNumber(String SiemensTicketNumber) {
            this.SiemensTicketNumber = SiemensTicketNumber;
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

        public boolean isDelay() {
            return IsDelay;
        }

        public void setDelay(boolean Delay) {
            IsDelay = Delay;
        }

        public int getIsAgree() {
            return IsAgree;
        }

        public void setIsAgree(int IsAgree) {
            this.IsAgree = IsAgree;
        }

        public int getServiceDayCount() {
            return ServiceDayCount;
        }

        public void setServiceDayCount(int ServiceDayCount) {
            this.ServiceDayCount = ServiceDayCount;
        }

        public String getFullAddress() {
            return FullAddress;
        }

        public void setFullAddress(String FullAddress) {
            this.FullAddress = FullAddress;
        }

        public String getEngineerToDoorName() {
            return EngineerToDoorName;
        }

        public void setEngineerToDoorName(String EngineerToDoorName) {
            this.EngineerToDoorName = EngineerToDoorName;
        }

        /**
         * Returns the stored list reference, so changes made through it show up in this bean.
         */
        public List<SendJobConfigV2Bean.ExtendFieldListBean> getExtendValueList() {
            return ExtendValueList;
        }

        /**
         * The field and the parameter differ only in case, so the unqualified assignment targets
         * the field, as in setFreeToB2b.
         */
        public void setExtendValueList(List<SendJobConfigV2Bean.ExtendFieldListBean> extendValueList) {
            ExtendValueList = extendValueList;
        }
    }
}
