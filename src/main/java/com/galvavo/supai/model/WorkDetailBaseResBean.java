/*
 * Holds one response with a Message string, an int Result and a nested DataBean that carries a
 * work order's details. Every accessor at every level only stores or returns a field, with no
 * checking, conversion or copying. DataBean combines scalar job fields, several lists of small
 * Name/Value classes, two lists of file entries and one JobStatusInfoBean of int codes plus raw
 * strings. Values are reached only through getData() and then the DataBean getters, so any level
 * may be null when it was never set. Lists keep the exact references handed to their setters.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 工作单的基本信息
 */
public class WorkDetailBaseResBean {

    /**
     * Stays null until setData is called, so code that chains getData().getJobNo() must check for
     * null first.
     */
    private DataBean Data;
    /**
     * Stored exactly as given and null when unset.
     */
    private String Message;
    /**
     * An int, so it reads 0 when never set, and that cannot be told apart from an explicit 0.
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
     * Static nested class, so it can be built without an outer instance, as in new
     * WorkDetailBaseResBean.DataBean().
     */
    public static class DataBean {

        private String Address;
        /**
         * Every list field in DataBean is null rather than empty until its setter runs, so any
         * loop over one must check it first.
         */
        private List<BaseInfoBean> BaseInfo;
        private List<DescribePropertyBean> DescribeProperty;
        private List<EngineerPropertyBean> EngineerProperty;
        /**
         * IsOpen and IsProject are ints rather than booleans. Nothing here limits them to 0 and 1,
         * and both read 0 when unset.
         */
        private int IsOpen;
        private int IsProject;
        /**
         * JobFileArray and JobFileArray2 share the element type JobFileArrayBean, so one routine
         * can handle either list. They are separate references, and setting one leaves the other
         * unchanged.
         */
        private List<JobFileArrayBean> JobFileArray;
        private List<JobFileArrayBean> JobFileArray2;
        private int JobId;
        private String JobNo;
        /**
         * JobProperty and JobProperty2 likewise share JobPropertyBean as element type and are
         * stored independently.
         */
        private List<JobPropertyBean> JobProperty;
        private List<JobPropertyBean> JobProperty2;
        /**
         * A single object rather than a list, holding the job's status values. It is null until
         * setJobStatusInfo runs.
         */
        private JobStatusInfoBean JobStatusInfo;
        private String JobTitle;
        /**
         * JobFileTitle and JobFileTitle2 follow the same pairing as the file lists and the
         * property lists.
         */
        private List<JobFileTitleBean> JobFileTitle;
        private List<JobFileTitleBean> JobFileTitle2;

        public String getAddress() {
            return Address;
        }

        public List<BaseInfoBean> getBaseInfo() {
            return BaseInfo;
        }

        public List<DescribePropertyBean> getDescribeProperty() {
            return DescribeProperty;
        }

        public List<EngineerPropertyBean> getEngineerProperty() {
            return EngineerProperty;
        }

        public int getIsOpen() {
            return IsOpen;
        }

        public int getIsProject() {
            return IsProject;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this bean's contents.
         */
        public List<JobFileArrayBean> getJobFileArray() {
            return JobFileArray;
        }

        public List<JobFileArrayBean> getJobFileArray2() {
            return JobFileArray2;
        }

        public List<JobFileTitleBean> getJobFileTitle() {
            return JobFileTitle;
        }

        public List<JobFileTitleBean> getJobFileTitle2() {
            return JobFileTitle2;
        }

        public int getJobId() {
            return JobId;
        }

        public String getJobNo() {
            return JobNo;
        }

        public List<JobPropertyBean> getJobProperty() {
            return JobProperty;
        }

        public List<JobPropertyBean> getJobProperty2() {
            return JobProperty2;
        }

        public JobStatusInfoBean getJobStatusInfo() {
            return JobStatusInfo;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setBaseInfo(List<BaseInfoBean> BaseInfo) {
            this.BaseInfo = BaseInfo;
        }

        public void setDescribeProperty(List<DescribePropertyBean> DescribeProperty) {
            this.DescribeProperty = DescribeProperty;
        }

        public void setEngineerProperty(List<EngineerPropertyBean> EngineerProperty) {
            this.EngineerProperty = EngineerProperty;
        }

        public void setIsOpen(int IsOpen) {
            this.IsOpen = IsOpen;
        }

        public void setIsProject(int IsProject) {
            this.IsProject = IsProject;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setJobFileArray(List<JobFileArrayBean> JobFileArray) {
            this.JobFileArray = JobFileArray;
        }

        public void setJobFileArray2(List<JobFileArrayBean> JobFileArray2) {
            this.JobFileArray2 = JobFileArray2;
        }

        public void setJobFileTitle(List<JobFileTitleBean> JobFileTitle) {
            this.JobFileTitle = JobFileTitle;
        }

        public void setJobFileTitle2(List<JobFileTitleBean> JobFileTitle2) {
            this.JobFileTitle2 = JobFileTitle2;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public void setJobNo(String JobNo) {
            this.JobNo = JobNo;
        }

        public void setJobProperty(List<JobPropertyBean> JobProperty) {
            this.JobProperty = JobProperty;
        }

        public void setJobProperty2(List<JobPropertyBean> JobProperty2) {
            this.JobProperty2 = JobProperty2;
        }

        public void setJobStatusInfo(JobStatusInfoBean JobStatusInfo) {
            this.JobStatusInfo = JobStatusInfo;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
        }

        /**
         * BaseInfoBean, DescribePropertyBean, EngineerPropertyBean, JobPropertyBean and
         * JobFileTitleBean each hold only a Name and a Value string. They are still distinct
         * classes, so a List<BaseInfoBean> cannot be passed where a List<JobPropertyBean> is
         * expected without copying each entry across.
         */
        public static class BaseInfoBean {

            private String Name;
            private String Value;

            public String getName() {
                return Name;
            }

            public String getValue() {
                return Value;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }

        /**
         * Same Name/Value shape as BaseInfoBean, kept as its own type as the element of the
         * DescribeProperty list.
         */
        public static class DescribePropertyBean {

            private String Name;
            private String Value;

            public String getName() {
                return Name;
            }

            public String getValue() {
                return Value;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }

        /**
         * Same Name/Value shape, used only as the element type of EngineerProperty.
         */
        public static class EngineerPropertyBean {

            private String Name;
            private String Value;

            public String getName() {
                return Name;
            }

            public String getValue() {
                return Value;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }

        /**
         * One file entry, with its name, URL and icon URL as strings and an int FileType that
         * defaults to 0. No URL format or type range is checked here.
         */
        public static class JobFileArrayBean {

            private String FileName;
            private int FileType;
            private String FileUrl;
            private String IconUrl;

            public String getFileName() {
                return FileName;
            }

            public int getFileType() {
                return FileType;
            }

            public String getFileUrl() {
                return FileUrl;
            }

            public String getIconUrl() {
                return IconUrl;
            }

            public void setFileName(String FileName) {
                this.FileName = FileName;
            }

            public void setFileType(int FileType) {
                this.FileType = FileType;
            }

            public void setFileUrl(String FileUrl) {
                this.FileUrl = FileUrl;
            }

            public void setIconUrl(String IconUrl) {
                this.IconUrl = IconUrl;
            }
        }

        /**
         * Name/Value pair that serves as the element of both JobProperty and JobProperty2.
         */
        public static class JobPropertyBean {

            private String Name;
            private String Value;

            public String getName() {
                return Name;
            }

            public String getValue() {
                return Value;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }
        }

        /**
         * The job's status block, made mostly of int codes and flags plus dates, a distance and a
         * price held as strings. This class never parses any of them.
         */
        public static class JobStatusInfoBean {

            /**
             * Each int in this class reads 0 when never set. The class neither defines what the
             * codes mean nor restricts their range.
             */
            private int AgreeDifferentCityStatus;
            private int ExceptionId;
            private int InvitationJobStatus;
            private int IsAgreeReceive;
            private int IsHasCommend;
            private int IsHasEvaluation;
            private int IsRelease;
            private int JobEndSettlementStatus;
            private int JobStatus;
            /**
             * JoinDate and ReleaseDate stay as raw strings, so any date comparison or arithmetic
             * needs the caller to parse them.
             */
            private String JoinDate;
            private String ReleaseDate;
            private int ServiceReportAuditStatus;
            private int Starter;
            /**
             * JobDistance and PDTrafficPrice are strings too. Numeric use needs a parse, which
             * fails on null or on non-numeric text.
             */
            private String JobDistance;
            private String PDTrafficPrice;
            private int ReceiveIsContinue;
            private int SendIsContinue;

            public int getAgreeDifferentCityStatus() {
                return AgreeDifferentCityStatus;
            }

            public int getExceptionId() {
                return ExceptionId;
            }

            public int getInvitationJobStatus() {
                return InvitationJobStatus;
            }

            public int getIsAgreeReceive() {
                return IsAgreeReceive;
            }

            public int getIsHasCommend() {
                return IsHasCommend;
            }

            public int getIsHasEvaluation() {
                return IsHasEvaluation;
            }

            public int getIsRelease() {
                return IsRelease;
            }

            public int getJobEndSettlementStatus() {
                return JobEndSettlementStatus;
            }

            public int getJobStatus() {
                return JobStatus;
            }

            public String getJoinDate() {
                return JoinDate;
            }

            public String getReleaseDate() {
                return ReleaseDate;
            }

            public int getServiceReportAuditStatus() {
                return ServiceReportAuditStatus;
            }

            public int getStarter() {
                return Starter;
            }

            public void setAgreeDifferentCityStatus(int AgreeDifferentCityStatus) {
                this.AgreeDifferentCityStatus = AgreeDifferentCityStatus;
            }

            public void setExceptionId(int ExceptionId) {
                this.ExceptionId = ExceptionId;
            }

            public void setInvitationJobStatus(int InvitationJobStatus) {
                this.InvitationJobStatus = InvitationJobStatus;
            }

            public void setIsAgreeReceive(int IsAgreeReceive) {
                this.IsAgreeReceive = IsAgreeReceive;
            }

            /**
             * The parameter differs from the field only in the case of its first letter. Java
             * names are case-sensitive, so the bare IsHasCommend refers to the field. Renaming the
             * parameter to IsHasCommend would make this line assign the parameter to itself and
             * leave the field unchanged.
             */
            public void setIsHasCommend(int isHasCommend) {
                IsHasCommend = isHasCommend;
            }

            public void setIsHasEvaluation(int isHasEvaluation) {
                IsHasEvaluation = isHasEvaluation;
            }

            public void setIsRelease(int IsRelease) {
                this.IsRelease = IsRelease;
            }

            /**
             * Uses the same case-only difference between parameter and field as setIsHasCommend,
             * so the same care applies when renaming.
             */
            public void setJobEndSettlementStatus(int jobEndSettlementStatus) {
                JobEndSettlementStatus = jobEndSettlementStatus;
            }

            public void setJobStatus(int JobStatus) {
                this.JobStatus = JobStatus;
            }

            public void setJoinDate(String JoinDate) {
                this.JoinDate = JoinDate;
            }

            public void setReleaseDate(String ReleaseDate) {
                this.ReleaseDate = ReleaseDate;
            }

            public void setServiceReportAuditStatus(int ServiceReportAuditStatus) {
                this.ServiceReportAuditStatus = ServiceReportAuditStatus;
            }

            public void setStarter(int Starter) {
                this.Starter = Starter;
            }

            public String getJobDistance() {
                return JobDistance;
            }

            public void setJobDistance(String jobDistance) {
                JobDistance = jobDistance;
            }

            public String getPDTrafficPrice() {
                return PDTrafficPrice;
            }

            public void setPDTrafficPrice(String PDTrafficPrice) {
                this.PDTrafficPrice = PDTrafficPrice;
            }

            /**
             * ReceiveIsContinue and SendIsContinue also appear as ints in
             * WorkDetailChangeRecordBean.DataBean, so values can be copied between the two without
             * conversion.
             */
            public int getReceiveIsContinue() {
                return ReceiveIsContinue;
            }

            public void setReceiveIsContinue(int receiveIsContinue) {
                ReceiveIsContinue = receiveIsContinue;
            }

            public int getSendIsContinue() {
                return SendIsContinue;
            }

            public void setSendIsContinue(int sendIsContinue) {
                SendIsContinue = sendIsContinue;
            }
        }

        /**
         * Name/Value pair for both JobFileTitle lists. Its setters rely on the same
         * lowercase-parameter pattern as the status setters.
         */
        public static class JobFileTitleBean {
            private String Name;
            private String Value;

            public String getName() {
                return Name;
            }

            public String getValue() {
                return Value;
            }

            public void setName(String name) {
                Name = name;
            }

            public void setValue(String value) {
                Value = value;
            }
        }
    }
}
