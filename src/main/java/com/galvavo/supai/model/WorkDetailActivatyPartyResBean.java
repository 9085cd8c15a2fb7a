/*
 * Holds a result as a tree of mutable holder objects: an integer result code, a message string and
 * a DataBean, which carries a job id plus eight section objects, some of which hold lists of
 * smaller item beans. There is no logic in the tree. Every getter returns its field and every
 * setter assigns its argument without checks, so whatever fills the tree decides every value. All
 * reference fields start as null and all int fields start as 0. A reader walking from getData()
 * down to a nested item must test each level for null, because any section or list may never have
 * been set.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * Top level of the tree. Result and Message sit beside Data but are not linked to it, so a
 * non-null Data can coexist with any Result value, including the default 0.
 */
public class WorkDetailActivatyPartyResBean {
    /**
     * Null until setData is called; getData() then returns this same DataBean instance, so edits
     * made through the returned object change this bean directly.
     */
    private DataBean Data;
    private String Message;
    /**
     * Primitive int, so an unset result reads as 0 and cannot be told apart from a result that was
     * explicitly set to 0.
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

    public void setData(DataBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    /**
     * Static nested class, so it can be created and filled on its own without an outer
     * WorkDetailActivatyPartyResBean instance. It groups one int id with eight section objects,
     * each typed by a nested class declared below.
     */
    public static class DataBean {
        private JobAmountBean JobAmount;
        /**
         * The field shares its simple name with the nested class JobEndAmountHash, and the same
         * holds for JobException, JobServiceCommend and WaitPayMoneyHash. Java reads the name as
         * the type in declarations and parameter types, and as the field where an expression is
         * expected. That is why the setters below can take a parameter of that type and still
         * assign to the field.
         */
        private JobEndAmountHash JobEndAmountHash;
        private JobException JobException;
        /**
         * The only primitive in DataBean. An id that was never set reads as 0 rather than null, so
         * a missing id and an id of 0 look the same to callers.
         */
        private int JobId;
        private JobProgressBean JobProgress;
        private JobReportBean JobReport;
        private JobServiceCommend JobServiceCommend;
        private JobTakeCompanyBean JobTakeCompany;
        private WaitPayMoneyHash WaitPayMoneyHash;

        public JobAmountBean getJobAmount() {
            return JobAmount;
        }

        public JobEndAmountHash getJobEndAmountHash() {
            return JobEndAmountHash;
        }

        public JobException getJobException() {
            return JobException;
        }

        public int getJobId() {
            return JobId;
        }

        public JobProgressBean getJobProgress() {
            return JobProgress;
        }

        public JobReportBean getJobReport() {
            return JobReport;
        }

        public JobServiceCommend getJobServiceCommend() {
            return JobServiceCommend;
        }

        public JobTakeCompanyBean getJobTakeCompany() {
            return JobTakeCompany;
        }

        public WaitPayMoneyHash getWaitPayMoneyHash() {
            return WaitPayMoneyHash;
        }

        public void setJobAmount(JobAmountBean jobAmount) {
            JobAmount = jobAmount;
        }

        /**
         * The parameter type JobEndAmountHash names the nested class, while the left side of the
         * assignment names the field. The same pattern applies to the setters for JobException,
         * JobServiceCommend and WaitPayMoneyHash.
         */
        public void setJobEndAmountHash(JobEndAmountHash jobEndAmountHash) {
            JobEndAmountHash = jobEndAmountHash;
        }

        public void setJobException(JobException jobException) {
            JobException = jobException;
        }

        public void setJobId(int jobId) {
            JobId = jobId;
        }

        public void setJobProgress(JobProgressBean jobProgress) {
            JobProgress = jobProgress;
        }

        public void setJobReport(JobReportBean jobReport) {
            JobReport = jobReport;
        }

        public void setJobServiceCommend(JobServiceCommend jobServiceCommend) {
            JobServiceCommend = jobServiceCommend;
        }

        public void setJobTakeCompany(JobTakeCompanyBean jobTakeCompany) {
            JobTakeCompany = jobTakeCompany;
        }

        public void setWaitPayMoneyHash(WaitPayMoneyHash waitPayMoneyHash) {
            WaitPayMoneyHash = waitPayMoneyHash;
        }

        /**
         * Section holding monetary values as String and status flags as int. Nothing here parses
         * the strings, checks them against each other or limits the flags to any range.
         */
        public static class JobAmountBean {
            /**
             * DifferAmount pairs in name with DifferStatus. The class sets each one independently,
             * so either can change without the other.
             */
            private String DifferAmount;
            private int DifferStatus;
            /**
             * The IsHave and IsOpen pair appears in most sections of DataBean. Each is a plain int
             * rather than a boolean, so any integer is stored as given, and both read 0 when never
             * set.
             */
            private int IsHave;
            private int IsOpen;
            private int IsProjectJob;
            private String JobDeposit;
            private String OtherAmount;
            private String Title;
            private String TrafficAmount;
            /**
             * TrueTotalAmount is stored as given. This class never sums JobDeposit, TrafficAmount,
             * OtherAmount or WorkLogAmount into it, so consistency between these strings depends
             * entirely on whatever sets them.
             */
            private String TrueTotalAmount;
            private String WorkLogAmount;

            public String getDifferAmount() {
                return DifferAmount;
            }

            public int getDifferStatus() {
                return DifferStatus;
            }

            public int getIsHave() {
                return IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public int getIsProjectJob() {
                return IsProjectJob;
            }

            public String getJobDeposit() {
                return JobDeposit;
            }

            public String getOtherAmount() {
                return OtherAmount;
            }

            public String getTitle() {
                return Title;
            }

            public String getTrafficAmount() {
                return TrafficAmount;
            }

            public String getTrueTotalAmount() {
                return TrueTotalAmount;
            }

            public String getWorkLogAmount() {
                return WorkLogAmount;
            }

            public void setDifferAmount(String differAmount) {
                DifferAmount = differAmount;
            }

            public void setDifferStatus(int differStatus) {
                DifferStatus = differStatus;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setIsOpen(int isOpen) {
                IsOpen = isOpen;
            }

            public void setIsProjectJob(int isProjectJob) {
                IsProjectJob = isProjectJob;
            }

            public void setJobDeposit(String jobDeposit) {
                JobDeposit = jobDeposit;
            }

            public void setOtherAmount(String otherAmount) {
                OtherAmount = otherAmount;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public void setTrafficAmount(String trafficAmount) {
                TrafficAmount = trafficAmount;
            }

            public void setTrueTotalAmount(String trueTotalAmount) {
                TrueTotalAmount = trueTotalAmount;
            }

            public void setWorkLogAmount(String workLogAmount) {
                WorkLogAmount = workLogAmount;
            }
        }

        /**
         * Section with three lists: file entries, plain string entries and work-log entries. Each
         * list stays null until its setter is called, and a null list is distinct from an empty
         * one; callers iterating must handle both cases.
         */
        public static class JobReportBean {
            private int IsHave;
            private int IsOpen;
            private List<OtherFileArrayBean> OtherFileArray;
            /**
             * Unlike OtherFileArray, each entry is a bare String with no name, type or icon fields
             * attached.
             */
            private List<String> ReportFileArray;
            private String ServiceContent;
            private String Title;
            private List<WorkLogArrayBean> WorkLogArray;

            public int getIsHave() {
                return IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            /**
             * Returns the stored list object itself, not a copy. Adding to or removing from the
             * returned list changes this bean's contents.
             */
            public List<OtherFileArrayBean> getOtherFileArray() {
                return OtherFileArray;
            }

            public List<String> getReportFileArray() {
                return ReportFileArray;
            }

            public String getServiceContent() {
                return ServiceContent;
            }

            public String getTitle() {
                return Title;
            }

            public List<WorkLogArrayBean> getWorkLogArray() {
                return WorkLogArray;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setIsOpen(int isOpen) {
                IsOpen = isOpen;
            }

            /**
             * Stores the caller's list reference. Later changes the caller makes to that list
             * remain visible through getOtherFileArray. The same applies to the other two list
             * setters in this section.
             */
            public void setOtherFileArray(List<OtherFileArrayBean> otherFileArray) {
                OtherFileArray = otherFileArray;
            }

            public void setReportFileArray(List<String> reportFileArray) {
                ReportFileArray = reportFileArray;
            }

            public void setServiceContent(String serviceContent) {
                ServiceContent = serviceContent;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public void setWorkLogArray(List<WorkLogArrayBean> workLogArray) {
                WorkLogArray = workLogArray;
            }

            /**
             * One file entry. FileType is a raw int with no mapping defined in this class, and
             * FileUrl and IconUrl are kept as plain strings without any format check.
             */
            public static class OtherFileArrayBean {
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

                public void setFileName(String fileName) {
                    FileName = fileName;
                }

                public void setFileType(int fileType) {
                    FileType = fileType;
                }

                public void setFileUrl(String fileUrl) {
                    FileUrl = fileUrl;
                }

                public void setIconUrl(String iconUrl) {
                    IconUrl = iconUrl;
                }
            }

            /**
             * One work-log entry. StartTime is an unparsed String, and EngineerCount is an int
             * that accepts any value, including negatives, and reads 0 when unset.
             */
            public static class WorkLogArrayBean {
                private int EngineerCount;
                private String Remark;
                private String StartTime;

                public int getEngineerCount() {
                    return EngineerCount;
                }

                public String getRemark() {
                    return Remark;
                }

                public String getStartTime() {
                    return StartTime;
                }

                public void setEngineerCount(int engineerCount) {
                    EngineerCount = engineerCount;
                }

                public void setRemark(String remark) {
                    Remark = remark;
                }

                public void setStartTime(String startTime) {
                    StartTime = startTime;
                }
            }
        }

        /**
         * Section combining a CurrentStep number with a list of step entries that each carry their
         * own StepNum. Nothing here ties CurrentStep to any entry's StepNum or keeps the list
         * sorted. For example, CurrentStep 3 can be stored while the list holds only steps 1 and
         * 2.
         */
        public static class JobProgressBean {
            private int CurrentStep;
            private int IsHave;
            private int IsOpen;
            private List<JobProgressArrayBean> JobProgressArray;
            private String Title;

            public int getCurrentStep() {
                return CurrentStep;
            }

            public int getIsHave() {
                return IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            /**
             * Returns the stored list reference, so callers share it with this bean. The list may
             * be null if it was never set.
             */
            public List<JobProgressArrayBean> getJobProgressArray() {
                return JobProgressArray;
            }

            public String getTitle() {
                return Title;
            }

            public void setCurrentStep(int currentStep) {
                CurrentStep = currentStep;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setIsOpen(int isOpen) {
                IsOpen = isOpen;
            }

            public void setJobProgressArray(List<JobProgressArrayBean> jobProgressArray) {
                JobProgressArray = jobProgressArray;
            }

            public void setTitle(String title) {
                Title = title;
            }

            /**
             * One progress entry. CreateTime is kept as an unparsed String, while ProgressStatus
             * and StepNum are raw ints with no range check.
             */
            public static class JobProgressArrayBean {
                private String Content;
                private String CreateTime;
                private int ProgressStatus;
                private String Remark;
                private int StepNum;

                public String getContent() {
                    return Content;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public int getProgressStatus() {
                    return ProgressStatus;
                }

                public String getRemark() {
                    return Remark;
                }

                public int getStepNum() {
                    return StepNum;
                }

                public void setContent(String content) {
                    Content = content;
                }

                public void setCreateTime(String createTime) {
                    CreateTime = createTime;
                }

                public void setProgressStatus(int progressStatus) {
                    ProgressStatus = progressStatus;
                }

                public void setRemark(String remark) {
                    Remark = remark;
                }

                public void setStepNum(int stepNum) {
                    StepNum = stepNum;
                }
            }
        }

        /**
         * Section pairing a single TakeCompanyInfo object with a list of EngineerUserInfo entries.
         * Either can be null independently of the other.
         */
        public static class JobTakeCompanyBean {
            private int IsHave;
            private int IsOpen;
            private TakeCompanyInfoBean TakeCompanyInfo;
            private String Title;
            private List<EngineerUserInfoBean> EngineerUserInfo;

            public int getIsHave() {
                return IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public TakeCompanyInfoBean getTakeCompanyInfo() {
                return TakeCompanyInfo;
            }

            public String getTitle() {
                return Title;
            }

            /**
             * Returns the live list, not a copy. The setter below likewise keeps the caller's list
             * reference rather than copying it.
             */
            public List<EngineerUserInfoBean> getEngineerUserInfo() {
                return EngineerUserInfo;
            }

            public void setEngineerUserInfo(List<EngineerUserInfoBean> engineerUserInfo) {
                EngineerUserInfo = engineerUserInfo;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setIsOpen(int isOpen) {
                IsOpen = isOpen;
            }

            public void setTakeCompanyInfo(TakeCompanyInfoBean takeCompanyInfo) {
                TakeCompanyInfo = takeCompanyInfo;
            }

            public void setTitle(String title) {
                Title = title;
            }

            /**
             * Company details. The three location names are separate strings with no link between
             * them, and CompanyId is an int that reads 0 when unset.
             */
            public static class TakeCompanyInfoBean {
                private String CityName;
                private String CompanyHandset;
                private int CompanyId;
                private String CompanyName;
                private String HeadImg;
                private String ProvinceName;
                private String XianName;

                public String getCityName() {
                    return CityName;
                }

                public String getCompanyHandset() {
                    return CompanyHandset;
                }

                public int getCompanyId() {
                    return CompanyId;
                }

                public String getCompanyName() {
                    return CompanyName;
                }

                public String getHeadImg() {
                    return HeadImg;
                }

                public String getProvinceName() {
                    return ProvinceName;
                }

                public String getXianName() {
                    return XianName;
                }

                public void setCityName(String cityName) {
                    CityName = cityName;
                }

                public void setCompanyHandset(String companyHandset) {
                    CompanyHandset = companyHandset;
                }

                public void setCompanyId(int companyId) {
                    CompanyId = companyId;
                }

                public void setCompanyName(String companyName) {
                    CompanyName = companyName;
                }

                public void setHeadImg(String headImg) {
                    HeadImg = headImg;
                }

                public void setProvinceName(String provinceName) {
                    ProvinceName = provinceName;
                }

                public void setXianName(String xianName) {
                    XianName = xianName;
                }
            }

            /**
             * One user entry. UserID is an int defaulting to 0, and Handset and TrueName are
             * stored as given.
             */
            public static class EngineerUserInfoBean {
                private String Handset;
                private String TrueName;
                private int UserID;

                public String getHandset() {
                    return Handset;
                }

                public String getTrueName() {
                    return TrueName;
                }

                public int getUserID() {
                    return UserID;
                }

                public void setHandset(String handset) {
                    Handset = handset;
                }

                public void setTrueName(String trueName) {
                    TrueName = trueName;
                }

                public void setUserID(int userID) {
                    UserID = userID;
                }
            }
        }

        /**
         * The smallest section: it has IsHave and Title but no IsOpen field, unlike most sibling
         * sections.
         */
        public static class JobException {
            private int IsHave;
            private String Title;

            public int getIsHave() {
                return IsHave;
            }

            public String getTitle() {
                return Title;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setTitle(String title) {
                Title = title;
            }
        }

        /**
         * Section mixing String fields (FwpjGrade, Q1, Q2, ConmendContent) with int counters
         * (FwyyNum, JsnlNum, XysdNum) and an int ServiceCommendID. No range or relation between
         * these values is enforced here.
         */
        public static class JobServiceCommend {
            private String ConmendContent;
            private String FwpjGrade;
            private int FwyyNum;
            private int IsHave;
            private int IsOpen;
            private int JsnlNum;
            private String Q1;
            private String Q2;
            private int ServiceCommendID;
            private int XysdNum;

            public String getConmendContent() {
                return ConmendContent;
            }

            public String getFwpjGrade() {
                return FwpjGrade;
            }

            public int getFwyyNum() {
                return FwyyNum;
            }

            public int getIsHave() {
                return IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public int getJsnlNum() {
                return JsnlNum;
            }

            public String getQ1() {
                return Q1;
            }

            public String getQ2() {
                return Q2;
            }

            public int getServiceCommendID() {
                return ServiceCommendID;
            }

            public int getXysdNum() {
                return XysdNum;
            }

            public void setConmendContent(String conmendContent) {
                ConmendContent = conmendContent;
            }

            public void setFwpjGrade(String fwpjGrade) {
                FwpjGrade = fwpjGrade;
            }

            public void setFwyyNum(int fwyyNum) {
                FwyyNum = fwyyNum;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setIsOpen(int isOpen) {
                IsOpen = isOpen;
            }

            public void setJsnlNum(int jsnlNum) {
                JsnlNum = jsnlNum;
            }

            public void setQ1(String q1) {
                Q1 = q1;
            }

            public void setQ2(String q2) {
                Q2 = q2;
            }

            public void setServiceCommendID(int serviceCommendID) {
                ServiceCommendID = serviceCommendID;
            }

            public void setXysdNum(int xysdNum) {
                XysdNum = xysdNum;
            }
        }

        /**
         * Like JobException, this section has no IsOpen field. JobTotalAmount is held as a String
         * and is not derived from any amount in JobAmountBean.
         */
        public static class WaitPayMoneyHash {
            private int IsHave;
            private String JobTotalAmount;
            private String Title;

            public int getIsHave() {
                return IsHave;
            }

            public String getJobTotalAmount() {
                return JobTotalAmount;
            }

            public String getTitle() {
                return Title;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setJobTotalAmount(String jobTotalAmount) {
                JobTotalAmount = jobTotalAmount;
            }

            public void setTitle(String title) {
                Title = title;
            }
        }

        /**
         * Repeats the names DifferAmount, DifferStatus, JobDeposit and TrueTotalAmount from
         * JobAmountBean, but these are separate fields on a separate object. Setting a value in
         * one section never updates the other, so the two can disagree.
         */
        public static class JobEndAmountHash {
            private String DifferAmount;
            private int DifferStatus;
            private int IsHave;
            private int IsOpen;
            /**
             * IsSettlement is a raw int like the other flags here and reads 0 when never set.
             */
            private int IsSettlement;
            private String JobDeposit;
            private String Remark;
            private String Title;
            private String TrueTotalAmount;

            public String getDifferAmount() {
                return DifferAmount;
            }

            public int getDifferStatus() {
                return DifferStatus;
            }

            public int getIsHave() {
                return IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public int getIsSettlement() {
                return IsSettlement;
            }

            public String getJobDeposit() {
                return JobDeposit;
            }

            public String getRemark() {
                return Remark;
            }

            public String getTitle() {
                return Title;
            }

            public String getTrueTotalAmount() {
                return TrueTotalAmount;
            }

            public void setDifferAmount(String differAmount) {
                DifferAmount = differAmount;
            }

            public void setDifferStatus(int differStatus) {
                DifferStatus = differStatus;
            }

            public void setIsHave(int isHave) {
                IsHave = isHave;
            }

            public void setIsOpen(int isOpen) {
                IsOpen = isOpen;
            }

            public void setIsSettlement(int isSettlement) {
                IsSettlement = isSettlement;
            }

            public void setJobDeposit(String jobDeposit) {
                JobDeposit = jobDeposit;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public void setTrueTotalAmount(String trueTotalAmount) {
                TrueTotalAmount = trueTotalAmount;
            }
        }
    }
}
