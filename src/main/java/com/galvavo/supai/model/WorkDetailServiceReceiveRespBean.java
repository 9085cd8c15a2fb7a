/*
 * Holds the result of a work-detail request as a tree of plain data objects. The top level carries
 * a Result number, a Message string and a Data node. Data groups the sections of the response,
 * each a nested static class: job detail, amounts, settlement, report, sender, engineers, apply
 * order, progress, status and company. No method in the tree computes, checks or converts a value:
 * every getter returns its field and every setter overwrites it, so whoever fills the tree decides
 * each value and each reader must cope with what was stored. Unset objects and lists read as null,
 * ints as 0 and booleans as false, and these look the same as values set on purpose.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-level envelope. Result, Message and Data are independent fields. A nonzero Result does
 * not clear Data, and a null Data is accepted, so a reader must check both the result and the
 * presence of Data before using any section.
 */
public class WorkDetailServiceReceiveRespBean {

    /**
     * Stays null until setData is called, and no getter below creates a default section. A chain
     * such as getData().getJobDetail().getJobTitle() therefore throws NullPointerException at
     * whichever link was never set.
     */
    private DataBean Data;
    /**
     * Free text with no format rule here. Null if never set.
     */
    private String Message;
    /**
     * A primitive int, so an envelope that was never filled reports 0. Readers cannot tell that
     * apart from an explicit 0 result.
     */
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    /**
     * Replaces the whole section tree in one step. Nothing is merged with the previous DataBean,
     * and the object passed in is kept as is, not copied.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Container for the sections of one job view: eleven section objects plus the EasemobGroupId
     * string. The accessors are declared in a different order from the fields, and some get/set
     * pairs are split apart, so a field's getter and setter may not sit next to each other. Each
     * section may be null on its own. A present section does not imply that any other section is
     * present.
     */
    public static class DataBean {

        /**
         * The sections below start as null references. Only the matching setter fills them, and
         * nothing resets them afterwards except another setter call.
         */
        private AppJobEvaluationBean AppJobEvaluation;
        private AppJobAmountInfoBean AppJobAmountInfo;
        private AppJobReceiverEndSettlementInfoBean AppJobReceiverEndSettlementInfo;
        private JobDetailBean JobDetail;
        private AppJobReportInfoBean AppJobReportInfo;
        private SenderInfoBean SenderInfo;
        private UserEngineerInfoBean UserEngineerInfo;
        private JobApplyOrderBean JobApplyOrder;
        private JobProgressInfoBean JobProgressInfo;
        /**
         * This string is independent of the EasemobGroupId field inside JobProgressInfoBean.
         * Nothing in this file copies one into the other, so the two can hold different values or
         * one can be null while the other is set.
         */
        private String EasemobGroupId;
        private AppPickJobCompanyBean AppPickJobCompany;
        private JobStatusInfoBean JobStatusInfo;

        public AppJobEvaluationBean getAppJobEvaluation() {
            return AppJobEvaluation;
        }

        public void setAppJobEvaluation(AppJobEvaluationBean appJobEvaluation) {
            AppJobEvaluation = appJobEvaluation;
        }

        public JobProgressInfoBean getJobProgressInfo() {
            return JobProgressInfo;
        }

        public void setJobProgressInfo(JobProgressInfoBean jobProgressInfo) {
            JobProgressInfo = jobProgressInfo;
        }

        /**
         * The setter for AppJobAmountInfo is declared here, ahead of its getter further down. It
         * stores the reference it is given, so later changes made to that object through another
         * reference show up through getAppJobAmountInfo.
         */
        public void setAppJobAmountInfo(AppJobAmountInfoBean appJobAmountInfo) {
            AppJobAmountInfo = appJobAmountInfo;
        }

        public UserEngineerInfoBean getUserEngineerInfo() {
            return UserEngineerInfo;
        }

        public void setUserEngineerInfo(UserEngineerInfoBean userEngineerInfo) {
            UserEngineerInfo = userEngineerInfo;
        }

        public AppJobAmountInfoBean getAppJobAmountInfo() {
            return AppJobAmountInfo;
        }

        public JobDetailBean getJobDetail() {
            return JobDetail;
        }

        public void setJobDetail(JobDetailBean jobDetail) {
            JobDetail = jobDetail;
        }

        public AppJobReportInfoBean getAppJobReportInfo() {
            return AppJobReportInfo;
        }

        public void setAppJobReportInfo(AppJobReportInfoBean appJobReportInfo) {
            AppJobReportInfo = appJobReportInfo;
        }

        public SenderInfoBean getSenderInfo() {
            return SenderInfo;
        }

        public void setSenderInfo(SenderInfoBean senderInfo) {
            SenderInfo = senderInfo;
        }

        public AppJobReceiverEndSettlementInfoBean getAppJobReceiverEndSettlementInfo() {
            return AppJobReceiverEndSettlementInfo;
        }

        public void setAppJobReceiverEndSettlementInfo(AppJobReceiverEndSettlementInfoBean appJobReceiverEndSettlementInfo) {
            AppJobReceiverEndSettlementInfo = appJobReceiverEndSettlementInfo;
        }

        public JobApplyOrderBean getJobApplyOrder() {
            return JobApplyOrder;
        }

        public void setJobApplyOrder(JobApplyOrderBean jobApplyOrder) {
            JobApplyOrder = jobApplyOrder;
        }

        public String getEasemobGroupId() {
            return EasemobGroupId;
        }

        public void setEasemobGroupId(String easemobGroupId) {
            EasemobGroupId = easemobGroupId;
        }

        public AppPickJobCompanyBean getAppPickJobCompany() {
            return AppPickJobCompany;
        }

        public void setAppPickJobCompany(AppPickJobCompanyBean appPickJobCompany) {
            AppPickJobCompany = appPickJobCompany;
        }

        public JobStatusInfoBean getJobStatusInfo() {
            return JobStatusInfo;
        }

        public void setJobStatusInfo(JobStatusInfoBean jobStatusInfo) {
            JobStatusInfo = jobStatusInfo;
        }

        /**
         * Evaluation section: two flags, four int fields and two strings. The int fields
         * OverallEvaluation, Coordinate, JobDescription and Id default to 0 and are not
         * range-checked, so any scale they follow comes from whoever sets them.
         */
        public static class AppJobEvaluationBean {

            /**
             * IsOpen and IsHave are plain booleans with no effect on the other fields here. The
             * content and title stay readable whatever these flags hold.
             */
            private boolean IsOpen;
            private boolean IsHave;
            private int OverallEvaluation;
            private int Coordinate;
            private int JobDescription;
            private int Id;
            private String EvaluationContent;
            private String Title;

            /**
             * The accessor names keep the field's "Is" prefix, giving isIsOpen and setIsOpen. Code
             * written against other sections that use isOpen/setOpen will not compile against this
             * one.
             */
            public boolean isIsOpen() {
                return IsOpen;
            }

            /**
             * The parameter is named open but the value is stored into IsOpen.
             */
            public void setIsOpen(boolean open) {
                IsOpen = open;
            }

            public boolean isIsHave() {
                return IsHave;
            }

            public void setIsHave(boolean have) {
                IsHave = have;
            }

            public int getOverallEvaluation() {
                return OverallEvaluation;
            }

            public void setOverallEvaluation(int overallEvaluation) {
                OverallEvaluation = overallEvaluation;
            }

            public int getCoordinate() {
                return Coordinate;
            }

            public void setCoordinate(int coordinate) {
                Coordinate = coordinate;
            }

            public int getJobDescription() {
                return JobDescription;
            }

            public void setJobDescription(int jobDescription) {
                JobDescription = jobDescription;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getEvaluationContent() {
                return EvaluationContent;
            }

            public void setEvaluationContent(String EvaluationContent) {
                this.EvaluationContent = EvaluationContent;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }
        }

        /**
         * Amount section. Nearly every money value is kept as a String, so no sum, tax or total is
         * worked out in this class. A caller doing arithmetic must parse each value and handle
         * null or non-numeric text itself. Subsidy is the only numeric field. Five per-category
         * file lists sit beside the amounts, each held by reference exactly as it was set.
         */
        public static class AppJobAmountInfoBean {

            private boolean IsOpen;
            private String Title;
            private boolean IsHave;
            /**
             * TaxRate is text with no enforced format. A caller cannot assume a percent sign, a
             * fraction or a non-null value.
             */
            private String TaxRate;
            private String HousingAmount;
            private String OtherAmountRemark;
            /**
             * Each category pairs an amount with a separate tax amount, for example
             * PDTrafficAmount and PDTrafficTaxAmount. Neither is derived from the other, so
             * setting one leaves its partner unchanged.
             */
            private String PDTrafficTaxAmount;
            private String FoodTaxAmount;
            /**
             * TrueTotalAmount_NoTax and TrueTotalAmount are two unrelated fields as far as this
             * class goes. Setting TrueTotalAmount to "100" leaves TrueTotalAmount_NoTax at its old
             * value or null, so they agree only if the source made them agree.
             */
            private String TrueTotalAmount_NoTax;
            private String OvertimeTaxAmount;
            private String PDTrafficAmount;
            private String HousingTaxAmount;
            /**
             * Unlike the string amounts beside it, Subsidy is an int. It reads 0 when unset and
             * can be compared without parsing.
             */
            private int Subsidy;
            private String FoodAmountRemark;
            /**
             * WorkLogSubsidyAmount_NoTax, WorkLogAmount_NoTax and their non-suffixed partners
             * below are four separate strings. No relation among them is computed or checked here.
             */
            private String WorkLogSubsidyAmount_NoTax;
            private String OvertimeAmountRemark;
            private String TrueTotalAmount;
            private String FoodAmount;
            private String OvertimeAmount;
            private String WorkLogAmount_NoTax;
            private String OtherAmount;
            private String OtherTaxAmount;
            private String WorkLogSubsidyAmount;
            private String WorkLogAmount;
            /**
             * The file lists are typed as ArrayList, not List. A caller holding some other List
             * must copy it into an ArrayList before calling the setter. A getter hands back the
             * stored list itself, so adding to it changes this bean.
             */
            private ArrayList<FileListBean> OvertimeAmountFileList;
            private ArrayList<FileListBean> TrafficAmountFileList;
            private ArrayList<FileListBean> FoodAmountFileList;
            private ArrayList<FileListBean> OtherAmountFileList;
            private ArrayList<FileListBean> HousingAmountFileList;
            /**
             * HousingPriceRemark and TrafficPriceRemark are free text kept apart from the
             * HousingAmount and PDTrafficAmount values they sit near. Nothing links them.
             */
            private String HousingPriceRemark;
            private String TrafficPriceRemark;

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean open) {
                IsOpen = open;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public boolean isIsHave() {
                return IsHave;
            }

            public void setIsHave(boolean have) {
                IsHave = have;
            }

            public String getTaxRate() {
                return TaxRate;
            }

            public void setTaxRate(String taxRate) {
                TaxRate = taxRate;
            }

            public String getHousingAmount() {
                return HousingAmount;
            }

            public void setHousingAmount(String housingAmount) {
                HousingAmount = housingAmount;
            }

            public String getOtherAmountRemark() {
                return OtherAmountRemark;
            }

            public void setOtherAmountRemark(String otherAmountRemark) {
                OtherAmountRemark = otherAmountRemark;
            }

            /**
             * The getter returns the stored string unchanged, including null. PDTrafficAmount and
             * PDTrafficTaxAmount keep the field spelling with the uppercase prefix.
             */
            public String getPDTrafficTaxAmount() {
                return PDTrafficTaxAmount;
            }

            public void setPDTrafficTaxAmount(String PDTrafficTaxAmount) {
                this.PDTrafficTaxAmount = PDTrafficTaxAmount;
            }

            public String getFoodTaxAmount() {
                return FoodTaxAmount;
            }

            public void setFoodTaxAmount(String foodTaxAmount) {
                FoodTaxAmount = foodTaxAmount;
            }

            public String getTrueTotalAmount_NoTax() {
                return TrueTotalAmount_NoTax;
            }

            public void setTrueTotalAmount_NoTax(String trueTotalAmount_NoTax) {
                TrueTotalAmount_NoTax = trueTotalAmount_NoTax;
            }

            public String getOvertimeTaxAmount() {
                return OvertimeTaxAmount;
            }

            public void setOvertimeTaxAmount(String overtimeTaxAmount) {
                OvertimeTaxAmount = overtimeTaxAmount;
            }

            public String getPDTrafficAmount() {
                return PDTrafficAmount;
            }

            public void setPDTrafficAmount(String PDTrafficAmount) {
                this.PDTrafficAmount = PDTrafficAmount;
            }

            public String getHousingTaxAmount() {
                return HousingTaxAmount;
            }

            public void setHousingTaxAmount(String housingTaxAmount) {
                HousingTaxAmount = housingTaxAmount;
            }

            /**
             * Returns 0 when no subsidy was set, which is indistinguishable from an explicit zero.
             */
            public int getSubsidy() {
                return Subsidy;
            }

            public void setSubsidy(int subsidy) {
                Subsidy = subsidy;
            }

            public String getFoodAmountRemark() {
                return FoodAmountRemark;
            }

            public void setFoodAmountRemark(String foodAmountRemark) {
                FoodAmountRemark = foodAmountRemark;
            }

            public String getWorkLogSubsidyAmount_NoTax() {
                return WorkLogSubsidyAmount_NoTax;
            }

            public void setWorkLogSubsidyAmount_NoTax(String workLogSubsidyAmount_NoTax) {
                WorkLogSubsidyAmount_NoTax = workLogSubsidyAmount_NoTax;
            }

            public String getOvertimeAmountRemark() {
                return OvertimeAmountRemark;
            }

            public void setOvertimeAmountRemark(String overtimeAmountRemark) {
                OvertimeAmountRemark = overtimeAmountRemark;
            }

            public String getTrueTotalAmount() {
                return TrueTotalAmount;
            }

            public void setTrueTotalAmount(String trueTotalAmount) {
                TrueTotalAmount = trueTotalAmount;
            }

            public String getFoodAmount() {
                return FoodAmount;
            }

            public void setFoodAmount(String foodAmount) {
                FoodAmount = foodAmount;
            }

            public String getOvertimeAmount() {
                return OvertimeAmount;
            }

            public void setOvertimeAmount(String overtimeAmount) {
                OvertimeAmount = overtimeAmount;
            }

            public String getWorkLogAmount_NoTax() {
                return WorkLogAmount_NoTax;
            }

            public void setWorkLogAmount_NoTax(String workLogAmount_NoTax) {
                WorkLogAmount_NoTax = workLogAmount_NoTax;
            }

            public String getOtherAmount() {
                return OtherAmount;
            }

            public void setOtherAmount(String otherAmount) {
                OtherAmount = otherAmount;
            }

            public String getOtherTaxAmount() {
                return OtherTaxAmount;
            }

            public void setOtherTaxAmount(String otherTaxAmount) {
                OtherTaxAmount = otherTaxAmount;
            }

            public String getWorkLogSubsidyAmount() {
                return WorkLogSubsidyAmount;
            }

            public void setWorkLogSubsidyAmount(String workLogSubsidyAmount) {
                WorkLogSubsidyAmount = workLogSubsidyAmount;
            }

            public String getWorkLogAmount() {
                return WorkLogAmount;
            }

            public void setWorkLogAmount(String workLogAmount) {
                WorkLogAmount = workLogAmount;
            }

            /**
             * Returns the bean's own list or null. A caller iterating it should check for null
             * first, because no empty list is created by default.
             */
            public ArrayList<FileListBean> getOvertimeAmountFileList() {
                return OvertimeAmountFileList;
            }

            public void setOvertimeAmountFileList(ArrayList<FileListBean> overtimeAmountFileList) {
                OvertimeAmountFileList = overtimeAmountFileList;
            }

            public ArrayList<FileListBean> getTrafficAmountFileList() {
                return TrafficAmountFileList;
            }

            public void setTrafficAmountFileList(ArrayList<FileListBean> trafficAmountFileList) {
                TrafficAmountFileList = trafficAmountFileList;
            }

            public ArrayList<FileListBean> getFoodAmountFileList() {
                return FoodAmountFileList;
            }

            public void setFoodAmountFileList(ArrayList<FileListBean> foodAmountFileList) {
                FoodAmountFileList = foodAmountFileList;
            }

            public ArrayList<FileListBean> getOtherAmountFileList() {
                return OtherAmountFileList;
            }

            public void setOtherAmountFileList(ArrayList<FileListBean> otherAmountFileList) {
                OtherAmountFileList = otherAmountFileList;
            }

            public ArrayList<FileListBean> getHousingAmountFileList() {
                return HousingAmountFileList;
            }

            public void setHousingAmountFileList(ArrayList<FileListBean> housingAmountFileList) {
                HousingAmountFileList = housingAmountFileList;
            }

            public String getHousingPriceRemark() {
                return HousingPriceRemark;
            }

            public void setHousingPriceRemark(String housingPriceRemark) {
                HousingPriceRemark = housingPriceRemark;
            }

            public String getTrafficPriceRemark() {
                return TrafficPriceRemark;
            }

            public void setTrafficPriceRemark(String trafficPriceRemark) {
                TrafficPriceRemark = trafficPriceRemark;
            }
        }

        /**
         * Settlement section with two flags, a title, a total and a remark. Its boolean accessors
         * drop the "Is" prefix (isOpen/setOpen, isHave/setHave), unlike AppJobEvaluationBean.
         * Callers must use this spelling for this section.
         */
        public static class AppJobReceiverEndSettlementInfoBean {

            private boolean IsOpen;
            private String Title;
            private boolean IsHave;
            /**
             * The settlement total is a separate string from the TrueTotalAmount in
             * AppJobAmountInfoBean. The two are never compared or copied in this file.
             */
            private String TrueTotalAmount;
            private String Remark;

            public boolean isOpen() {
                return IsOpen;
            }

            public void setOpen(boolean open) {
                IsOpen = open;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public boolean isHave() {
                return IsHave;
            }

            public void setHave(boolean have) {
                IsHave = have;
            }

            public String getTrueTotalAmount() {
                return TrueTotalAmount;
            }

            public void setTrueTotalAmount(String trueTotalAmount) {
                TrueTotalAmount = trueTotalAmount;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }
        }

        /**
         * Job detail section: title, id, address and project flag, plus one file list and five
         * lists of nested beans. The four KeyValueBean lists BaseInfo, DetailInfo1, DetailInfo2
         * and DetailInfo3 are separate references, so replacing one leaves the others untouched.
         * They may also share entries if the same objects were put into more than one.
         */
        public static class JobDetailBean {

            private boolean IsOpen;
            private String JobTitle;
            /**
             * JobId is an int defaulting to 0. A detail section that never received an id reports
             * 0, not null.
             */
            private int JobId;
            private String Address;
            private boolean IsProject;
            /**
             * JobFileList is typed ArrayList while the other lists in this section are typed List.
             * Its setter accepts only an ArrayList.
             */
            private ArrayList<FileListBean> JobFileList;
            private List<KeyValueBean> BaseInfo;
            private List<KeyValueBean> DetailInfo2;
            private List<KeyValueBean> DetailInfo1;
            private List<KeyValueBean> DetailInfo3;
            private List<JobProLineListBean> JobProLineList;
            /**
             * The element type SpecialRemarkInfoBean is declared one level up, in DataBean, not
             * inside JobDetailBean. It resolves here because nested classes see their enclosing
             * class's members.
             */
            private List<SpecialRemarkInfoBean> SpecialRemarkInfo;

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean open) {
                IsOpen = open;
            }

            public String getJobTitle() {
                return JobTitle;
            }

            public void setJobTitle(String jobTitle) {
                JobTitle = jobTitle;
            }

            public int getJobId() {
                return JobId;
            }

            public void setJobId(int jobId) {
                JobId = jobId;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            /**
             * Uses the isIsProject/setIsProject spelling. JobStatusInfoBean keeps a separate
             * IsProjectJob flag, and the two are not kept in step by any code here.
             */
            public boolean isIsProject() {
                return IsProject;
            }

            public void setIsProject(boolean project) {
                IsProject = project;
            }

            public ArrayList<FileListBean> getJobFileList() {
                return JobFileList;
            }

            public void setJobFileList(ArrayList<FileListBean> jobFileList) {
                JobFileList = jobFileList;
            }

            /**
             * Returns the stored list reference or null. Sorting or editing the returned list
             * edits the bean's own BaseInfo.
             */
            public List<KeyValueBean> getBaseInfo() {
                return BaseInfo;
            }

            public void setBaseInfo(List<KeyValueBean> BaseInfo) {
                this.BaseInfo = BaseInfo;
            }

            public List<KeyValueBean> getDetailInfo2() {
                return DetailInfo2;
            }

            public void setDetailInfo2(List<KeyValueBean> DetailInfo2) {
                this.DetailInfo2 = DetailInfo2;
            }

            public List<KeyValueBean> getDetailInfo1() {
                return DetailInfo1;
            }

            public void setDetailInfo1(List<KeyValueBean> DetailInfo1) {
                this.DetailInfo1 = DetailInfo1;
            }

            public List<KeyValueBean> getDetailInfo3() {
                return DetailInfo3;
            }

            public void setDetailInfo3(List<KeyValueBean> DetailInfo3) {
                this.DetailInfo3 = DetailInfo3;
            }

            public List<JobProLineListBean> getJobProLineList() {
                return JobProLineList;
            }

            public void setJobProLineList(List<JobProLineListBean> jobProLineList) {
                JobProLineList = jobProLineList;
            }

            public List<SpecialRemarkInfoBean> getSpecialRemarkInfo() {
                return SpecialRemarkInfo;
            }

            public void setSpecialRemarkInfo(List<SpecialRemarkInfoBean> specialRemarkInfo) {
                SpecialRemarkInfo = specialRemarkInfo;
            }

            /**
             * A name/value row of strings with two flags and a phone string. The flags have no
             * effect here. For example, setting IsShowPhone to true does not require PhoneNum to
             * be non-null, so a reader that shows the phone when the flag is set must still check
             * PhoneNum.
             */
            public static class KeyValueBean {

                private String Value;
                private String Name;
                private boolean IsLongTime;
                private String PhoneNum;
                private boolean IsShowPhone;

                public String getValue() {
                    return Value;
                }

                public void setValue(String Value) {
                    this.Value = Value;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                /**
                 * Accessors for IsLongTime and IsShowPhone drop the "Is" prefix, giving
                 * isLongTime/setLongTime and isShowPhone/setShowPhone.
                 */
                public boolean isLongTime() {
                    return IsLongTime;
                }

                public void setLongTime(boolean longTime) {
                    IsLongTime = longTime;
                }

                public String getPhoneNum() {
                    return PhoneNum;
                }

                public void setPhoneNum(String PhoneNum) {
                    this.PhoneNum = PhoneNum;
                }

                public boolean isShowPhone() {
                    return IsShowPhone;
                }

                public void setShowPhone(boolean showPhone) {
                    IsShowPhone = showPhone;
                }
            }

            /**
             * One product-line entry: a text label and two ints. IsDeviceCount is an int despite
             * its prefix, so any yes/no reading of it is a comparison the caller makes. Nothing
             * here ties it to DeviceCount.
             */
            public static class JobProLineListBean {

                private int IsDeviceCount;
                private int DeviceCount;
                private String JobProductLineStr;

                /**
                 * Returns the int as stored, 0 by default. No mapping to boolean happens here.
                 */
                public int getIsDeviceCount() {
                    return IsDeviceCount;
                }

                public void setIsDeviceCount(int isDeviceCount) {
                    IsDeviceCount = isDeviceCount;
                }

                public int getDeviceCount() {
                    return DeviceCount;
                }

                public void setDeviceCount(int deviceCount) {
                    DeviceCount = deviceCount;
                }

                public String getJobProductLineStr() {
                    return JobProductLineStr;
                }

                public void setJobProductLineStr(String jobProductLineStr) {
                    JobProductLineStr = jobProductLineStr;
                }
            }
        }

        /**
         * Declared at DataBean level and used as the element type of
         * JobDetailBean.SpecialRemarkInfo. Name and Remark are free text. SelectStatus and ID are
         * ints that default to 0 with no allowed range defined here.
         */
        public static class SpecialRemarkInfoBean {

            private String Name;
            private int SelectStatus;
            private String Remark;
            private int ID;

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public int getSelectStatus() {
                return SelectStatus;
            }

            public void setSelectStatus(int selectStatus) {
                SelectStatus = selectStatus;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            /**
             * The accessor pair is getID/setID, matching the all-caps field name, not getId.
             */
            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }
        }

        /**
         * Report section: flags, a title, report text, a user name and three lists. WorkLogList is
         * typed List, while ReportEngineerList and DocFileList are typed ArrayList and their
         * setters accept only that class. The WorkLogList getter and setter are declared apart,
         * with the setter further down.
         */
        public static class AppJobReportInfoBean {

            private boolean IsOpen;
            private String Title;
            private String ReportContent;
            private String UserName;
            private boolean IsHave;
            /**
             * Each entry is a WorkLogListBean from this section. The list is stored by reference,
             * and the entries are not ordered or deduplicated here.
             */
            private List<WorkLogListBean> WorkLogList;
            /**
             * The engineer entries use WorkLogEngineerListBean, not
             * UserEngineerInfoBean.UserListBean. The two are distinct types with different fields,
             * and a list of one cannot be assigned to a field of the other.
             */
            private ArrayList<WorkLogEngineerListBean> ReportEngineerList;
            private ArrayList<FileListBean> DocFileList;

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String userName) {
                UserName = userName;
            }

            public List<WorkLogListBean> getWorkLogList() {
                return WorkLogList;
            }

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean open) {
                IsOpen = open;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getReportContent() {
                return ReportContent;
            }

            public void setReportContent(String ReportContent) {
                this.ReportContent = ReportContent;
            }

            public boolean isIsHave() {
                return IsHave;
            }

            public void setIsHave(boolean have) {
                IsHave = have;
            }

            /**
             * Stores the list it is given without copying. Later changes to that list through the
             * caller's reference are visible through getWorkLogList.
             */
            public void setWorkLogList(List<WorkLogListBean> workLogList) {
                WorkLogList = workLogList;
            }

            public ArrayList<WorkLogEngineerListBean> getReportEngineerList() {
                return ReportEngineerList;
            }

            public void setReportEngineerList(ArrayList<WorkLogEngineerListBean> reportEngineerList) {
                ReportEngineerList = reportEngineerList;
            }

            public ArrayList<FileListBean> getDocFileList() {
                return DocFileList;
            }

            public void setDocFileList(ArrayList<FileListBean> docFileList) {
                DocFileList = docFileList;
            }

            /**
             * One work-log day with three time segments: going, working and returning. Each
             * segment has a start, an end and an hours value. All ten fields are strings and none
             * is derived from another. WorkTimeHours is not computed from WorkStartTime and
             * WorkEndTime, so "9:00" to "17:00" with WorkTimeHours "7" stays exactly as set.
             */
            public static class WorkLogListBean {

                private String WorkTimeHours;
                private String GoStartTime;
                private String WorkStartTime;
                private String BackEndTime;
                private String BackTimeHours;
                private String WorkEndTime;
                private String GoEndTime;
                private String BackStartTime;
                private String GoTimeHours;
                /**
                 * WorkLogDate is plain text. No date parsing or format check happens here, so two
                 * entries with the same date string are both kept.
                 */
                private String WorkLogDate;

                public String getWorkLogDate() {
                    return WorkLogDate;
                }

                public void setWorkLogDate(String WorkLogDate) {
                    this.WorkLogDate = WorkLogDate;
                }

                public String getWorkTimeHours() {
                    return WorkTimeHours;
                }

                public void setWorkTimeHours(String WorkTimeHours) {
                    this.WorkTimeHours = WorkTimeHours;
                }

                public String getGoStartTime() {
                    return GoStartTime;
                }

                public void setGoStartTime(String GoStartTime) {
                    this.GoStartTime = GoStartTime;
                }

                public String getWorkStartTime() {
                    return WorkStartTime;
                }

                public void setWorkStartTime(String WorkStartTime) {
                    this.WorkStartTime = WorkStartTime;
                }

                public String getBackEndTime() {
                    return BackEndTime;
                }

                public void setBackEndTime(String BackEndTime) {
                    this.BackEndTime = BackEndTime;
                }

                public String getBackTimeHours() {
                    return BackTimeHours;
                }

                public void setBackTimeHours(String BackTimeHours) {
                    this.BackTimeHours = BackTimeHours;
                }

                public String getWorkEndTime() {
                    return WorkEndTime;
                }

                public void setWorkEndTime(String WorkEndTime) {
                    this.WorkEndTime = WorkEndTime;
                }

                public String getGoEndTime() {
                    return GoEndTime;
                }

                public void setGoEndTime(String GoEndTime) {
                    this.GoEndTime = GoEndTime;
                }

                public String getBackStartTime() {
                    return BackStartTime;
                }

                public void setBackStartTime(String BackStartTime) {
                    this.BackStartTime = BackStartTime;
                }

                public String getGoTimeHours() {
                    return GoTimeHours;
                }

                public void setGoTimeHours(String GoTimeHours) {
                    this.GoTimeHours = GoTimeHours;
                }
            }

            /**
             * A minimal engineer reference: an int UserId, 0 when unset, and a UserName string.
             * Nothing checks that the id and the name belong together.
             */
            public static class WorkLogEngineerListBean {

                private int UserId;
                private String UserName;

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String userName) {
                    UserName = userName;
                }
            }

            /**
             * Carries the same three fields as JobProLineListBean but is a separate class nested
             * in the report section. Instances of one cannot be used where the other is expected,
             * and a list of one cannot be assigned to a field typed for the other.
             */
            public static class JobProLineListBeanX {

                private int IsDeviceCount;
                private int DeviceCount;
                private String JobProductLineStr;

                public int isIsDeviceCount() {
                    return IsDeviceCount;
                }

                /**
                 * Stores the int given, with no conversion.
                 */
                public void setIsDeviceCount(int isDeviceCount) {
                    IsDeviceCount = isDeviceCount;
                }

                public int getDeviceCount() {
                    return DeviceCount;
                }

                public void setDeviceCount(int deviceCount) {
                    DeviceCount = deviceCount;
                }

                public String getJobProductLineStr() {
                    return JobProductLineStr;
                }

                public void setJobProductLineStr(String jobProductLineStr) {
                    JobProductLineStr = jobProductLineStr;
                }
            }
        }


        /**
         * Contact and account details for the sending side. AccountId and AccountType are ints
         * defaulting to 0, and this class gives no meaning to any AccountType value. The string
         * fields, including Handset and Headimg, are kept as given with no format check.
         */
        public static class SenderInfoBean {

            private boolean IsHave;
            private String LinkMan;
            private String Title;
            private String AccountName;
            private String CityName;
            private int AccountId;
            private int AccountType;
            private String Handset;
            private String ProvinceName;
            private String Headimg;

            /**
             * The accessors here keep the isIsHave/setIsHave spelling, unlike
             * AppPickJobCompanyBean, which uses isHave/setHave.
             */
            public boolean isIsHave() {
                return IsHave;
            }

            public void setIsHave(boolean have) {
                IsHave = have;
            }

            public String getLinkMan() {
                return LinkMan;
            }

            public void setLinkMan(String LinkMan) {
                this.LinkMan = LinkMan;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getAccountName() {
                return AccountName;
            }

            public void setAccountName(String AccountName) {
                this.AccountName = AccountName;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            /**
             * Returns 0 when the account id was never set. A caller looking up the account cannot
             * tell this from a real id of 0.
             */
            public int getAccountId() {
                return AccountId;
            }

            public void setAccountId(int AccountId) {
                this.AccountId = AccountId;
            }

            public int getAccountType() {
                return AccountType;
            }

            public void setAccountType(int AccountType) {
                this.AccountType = AccountType;
            }

            public String getHandset() {
                return Handset;
            }

            public void setHandset(String Handset) {
                this.Handset = Handset;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public String getHeadimg() {
                return Headimg;
            }

            public void setHeadimg(String Headimg) {
                this.Headimg = Headimg;
            }
        }

        /**
         * Engineer section: a flag, a title and a list of UserListBean entries. The list is
         * declared with the fully qualified java.util.List, which is the same interface as the
         * imported List used elsewhere in this file.
         */
        public static class UserEngineerInfoBean {

            private boolean IsHave;
            private String Title;
            private java.util.List<UserListBean> UserList;

            public boolean isIsHave() {
                return IsHave;
            }

            public void setIsHave(boolean have) {
                IsHave = have;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            /**
             * Returns the stored list or null. Its entries are the bean's own objects, so edits
             * made through them change this section.
             */
            public java.util.List<UserListBean> getUserList() {
                return UserList;
            }

            public void setUserList(java.util.List<UserListBean> UserList) {
                this.UserList = UserList;
            }

            /**
             * One engineer entry holding name, face image, location, phone and an int UserId that
             * defaults to 0. These are separate from the fields of WorkLogEngineerListBean.
             */
            public static class UserListBean {

                private String UserFace;
                private String CityName;
                private String TrueName;
                private int UserId;
                private String Handset;
                private String ProvinceName;

                public String getUserFace() {
                    return UserFace;
                }

                public void setUserFace(String UserFace) {
                    this.UserFace = UserFace;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public String getTrueName() {
                    return TrueName;
                }

                public void setTrueName(String TrueName) {
                    this.TrueName = TrueName;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int UserId) {
                    this.UserId = UserId;
                }

                public String getHandset() {
                    return Handset;
                }

                public void setHandset(String Handset) {
                    this.Handset = Handset;
                }

                public String getProvinceName() {
                    return ProvinceName;
                }

                public void setProvinceName(String ProvinceName) {
                    this.ProvinceName = ProvinceName;
                }
            }
        }


        /**
         * Progress section: flags, a title, a destination point, a group id and a list of assigned
         * users. The assigned-user element type comes from WorkDetailSendRespBean's nested
         * DataBean, so this class depends on that nested class. Renaming or moving it breaks
         * compilation here.
         */
        public static class JobProgressInfoBean {

            private boolean IsOpen;
            private String Title;
            /**
             * The submit-report flag is exposed as isHasSubmitReportBtn/setHasSubmitReportBtn,
             * dropping the leading "Is" of the field but keeping "Has".
             */
            private boolean IsHasSubmitReportBtn;
            private DestinationBean Destination;
            private boolean IsHave;
            /**
             * A separate copy of a group id, independent of DataBean.EasemobGroupId. Readers that
             * need one value must decide which field to use, since nothing here reconciles them.
             */
            private String EasemobGroupId;
            /**
             * The list is stored by reference with elements of the send-side bean type. Only
             * objects of that type can be added, even though this is the receive-side response.
             */
            private List<WorkDetailSendRespBean.DataBean.AssignUserListBean> AssignUserList;

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean open) {
                IsOpen = open;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public boolean isHasSubmitReportBtn() {
                return IsHasSubmitReportBtn;
            }

            public void setHasSubmitReportBtn(boolean hasSubmitReportBtn) {
                IsHasSubmitReportBtn = hasSubmitReportBtn;
            }

            public DestinationBean getDestination() {
                return Destination;
            }

            public void setDestination(DestinationBean Destination) {
                this.Destination = Destination;
            }

            public boolean isIsHave() {
                return IsHave;
            }

            public void setIsHave(boolean have) {
                IsHave = have;
            }

            public String getEasemobGroupId() {
                return EasemobGroupId;
            }

            public void setEasemobGroupId(String EasemobGroupId) {
                this.EasemobGroupId = EasemobGroupId;
            }

            public List<WorkDetailSendRespBean.DataBean.AssignUserListBean> getAssignUserList() {
                return AssignUserList;
            }

            public void setAssignUserList(List<WorkDetailSendRespBean.DataBean.AssignUserListBean> AssignUserList) {
                this.AssignUserList = AssignUserList;
            }

            /**
             * A coordinate pair kept as two strings, so no numeric check happens here. Parsing
             * with Double.parseDouble turns "31.23" into 31.23 but throws on text that is not a
             * number, and throws NullPointerException if the field was never set.
             */
            public static class DestinationBean {

                private String Lng;
                private String Lat;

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
            }
        }

        /**
         * Apply-order section. The money-like values FiveStartAmount, TrafficAmount,
         * FiveStartDayAmount, TrafficDayAmount, LastPrice and EstimateWorkLogAmount are all
         * strings, so no totals are computed from them. JobApplyOrderId and PickJobSence are ints
         * defaulting to 0, and JoinDate is unparsed text.
         */
        public static class JobApplyOrderBean {

            private boolean IsOpen;
            private String FiveStartAmount;
            private boolean IsRelease;
            private String TrafficAmount;
            private String FiveStartDayAmount;
            private String Title;
            private String TrafficDayAmount;
            private boolean IsHave;
            private String LastPrice;
            private String EstimateWorkLogAmount;
            private String JoinDate;
            private int JobApplyOrderId;
            /**
             * PickJobSence is an int whose allowed values are not defined in this class. A reader
             * should treat unknown numbers, including the default 0, explicitly.
             */
            private int PickJobSence;
            /**
             * Each ItemDayAmountBean entry carries its own DayAmount. Nothing here checks that the
             * entries agree with TrafficDayAmount or FiveStartDayAmount above.
             */
            private ArrayList<ItemDayAmountBean> ItemDayAmount;
            private ArrayList<FileListBean> JobReportTemplateList;

            /**
             * This section mixes accessor styles: isOpen/setOpen for IsOpen, but isIsRelease and
             * isIsHave for the other two flags. Calls must match each name exactly.
             */
            public boolean isOpen() {
                return IsOpen;
            }

            public void setOpen(boolean open) {
                IsOpen = open;
            }

            public String getFiveStartAmount() {
                return FiveStartAmount;
            }

            public void setFiveStartAmount(String fiveStartAmount) {
                FiveStartAmount = fiveStartAmount;
            }

            public boolean isIsRelease() {
                return IsRelease;
            }

            public void setIsRelease(boolean release) {
                IsRelease = release;
            }

            public String getTrafficAmount() {
                return TrafficAmount;
            }

            public void setTrafficAmount(String trafficAmount) {
                TrafficAmount = trafficAmount;
            }

            public String getFiveStartDayAmount() {
                return FiveStartDayAmount;
            }

            public void setFiveStartDayAmount(String fiveStartDayAmount) {
                FiveStartDayAmount = fiveStartDayAmount;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getTrafficDayAmount() {
                return TrafficDayAmount;
            }

            public void setTrafficDayAmount(String trafficDayAmount) {
                TrafficDayAmount = trafficDayAmount;
            }

            public boolean isIsHave() {
                return IsHave;
            }

            public void setIsHave(boolean have) {
                IsHave = have;
            }

            public String getLastPrice() {
                return LastPrice;
            }

            public void setLastPrice(String lastPrice) {
                LastPrice = lastPrice;
            }

            public String getEstimateWorkLogAmount() {
                return EstimateWorkLogAmount;
            }

            public void setEstimateWorkLogAmount(String estimateWorkLogAmount) {
                EstimateWorkLogAmount = estimateWorkLogAmount;
            }

            public String getJoinDate() {
                return JoinDate;
            }

            public void setJoinDate(String joinDate) {
                JoinDate = joinDate;
            }

            public int getJobApplyOrderId() {
                return JobApplyOrderId;
            }

            public void setJobApplyOrderId(int jobApplyOrderId) {
                JobApplyOrderId = jobApplyOrderId;
            }

            public int getPickJobSence() {
                return PickJobSence;
            }

            public void setPickJobSence(int pickJobSence) {
                PickJobSence = pickJobSence;
            }

            public ArrayList<ItemDayAmountBean> getItemDayAmount() {
                return ItemDayAmount;
            }

            public void setItemDayAmount(ArrayList<ItemDayAmountBean> itemDayAmount) {
                ItemDayAmount = itemDayAmount;
            }

            public ArrayList<FileListBean> getJobReportTemplateList() {
                return JobReportTemplateList;
            }

            public void setJobReportTemplateList(ArrayList<FileListBean> jobReportTemplateList) {
                JobReportTemplateList = jobReportTemplateList;
            }
        }

        /**
         * A per-day row used by JobApplyOrderBean.ItemDayAmount, declared at DataBean level. All
         * four fields are strings, EngineerCount included. Summing counts or amounts across rows
         * means parsing each value, and a null or non-numeric entry must be handled by the caller.
         */
        public static class ItemDayAmountBean {

            private String DayAmount;
            private String EngineerCount;
            /**
             * DateStr and DateType are stored as given. Rows are neither sorted by date nor merged
             * when two share a DateStr.
             */
            private String DateStr;
            private String DateType;

            public String getDayAmount() {
                return DayAmount;
            }

            public void setDayAmount(String dayAmount) {
                DayAmount = dayAmount;
            }

            public String getEngineerCount() {
                return EngineerCount;
            }

            public void setEngineerCount(String engineerCount) {
                EngineerCount = engineerCount;
            }

            public String getDateStr() {
                return DateStr;
            }

            public void setDateStr(String dateStr) {
                DateStr = dateStr;
            }

            public String getDateType() {
                return DateType;
            }

            public void setDateType(String dateType) {
                DateType = dateType;
            }
        }

        /**
         * Status section. JobStep is a String, not an enum, so code that branches on it compares
         * text and must match the stored value exactly, including case. The user id, company id
         * and JobPlatform are ints that default to 0.
         */
        public static class JobStatusInfoBean {

            private String JobStep;
            private boolean IsProjectJob;
            private boolean IsNeedRemindTaxAuth;
            private int ApplyOrderUserId;
            private int ApplyOrderCompanyId;
            private int JobPlatform;

            public String getJobStep() {
                return JobStep;
            }

            public void setJobStep(String jobStep) {
                JobStep = jobStep;
            }

            /**
             * Accessors drop the "Is" prefix: isProjectJob/setProjectJob and
             * isNeedRemindTaxAuth/setNeedRemindTaxAuth.
             */
            public boolean isProjectJob() {
                return IsProjectJob;
            }

            public void setProjectJob(boolean projectJob) {
                IsProjectJob = projectJob;
            }

            public boolean isNeedRemindTaxAuth() {
                return IsNeedRemindTaxAuth;
            }

            public void setNeedRemindTaxAuth(boolean needRemindTaxAuth) {
                IsNeedRemindTaxAuth = needRemindTaxAuth;
            }

            /**
             * Returns 0 until set. The company id beside it is independent, so one can be set
             * while the other stays 0.
             */
            public int getApplyOrderUserId() {
                return ApplyOrderUserId;
            }

            public void setApplyOrderUserId(int applyOrderUserId) {
                ApplyOrderUserId = applyOrderUserId;
            }

            public int getApplyOrderCompanyId() {
                return ApplyOrderCompanyId;
            }

            public void setApplyOrderCompanyId(int applyOrderCompanyId) {
                ApplyOrderCompanyId = applyOrderCompanyId;
            }

            public int getJobPlatform() {
                return JobPlatform;
            }

            public void setJobPlatform(int jobPlatform) {
                JobPlatform = jobPlatform;
            }
        }

        /**
         * Company section with a title, a flag, name, logo, location, phone and an int CompanyId
         * defaulting to 0. Its flag accessors are isHave/setHave. Nothing compares CompanyId here
         * with JobStatusInfoBean's ApplyOrderCompanyId.
         */
        public static class AppPickJobCompanyBean {

            private String Title;
            private boolean IsHave;
            private String CompanyName;
            private String CompanyLogo;
            private String ProvinceName;
            private String CityName;
            private int CompanyId;
            private String Handset;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public boolean isHave() {
                return IsHave;
            }

            public void setHave(boolean have) {
                IsHave = have;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            /**
             * The logo is plain text returned unchanged. No check is made that it is non-empty or
             * well formed.
             */
            public String getCompanyLogo() {
                return CompanyLogo;
            }

            public void setCompanyLogo(String CompanyLogo) {
                this.CompanyLogo = CompanyLogo;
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

            /**
             * Returns 0 when no company id was stored, the same as for every int field in this
             * file.
             */
            public int getCompanyId() {
                return CompanyId;
            }

            public void setCompanyId(int CompanyId) {
                this.CompanyId = CompanyId;
            }

            public String getHandset() {
                return Handset;
            }

            public void setHandset(String Handset) {
                this.Handset = Handset;
            }
        }
    }
}
