/*
 * Holds a parsed job-detail response. Result and Message form the envelope, and Data carries a
 * DataBean whose fields each hold one section of the job (JobAmount, JobApplyOrder,
 * JobEndAmountHash, JobEvaluation, JobException, JobProgress, JobReport, JobSendCompany,
 * JobTakeEngineer), plus a JobId and a bare list of service report files. The nine section beans
 * are plain holders reached through getters, and nothing links or validates their values. All nine
 * carry an IsHave int flag and a Title, and six of them also carry IsOpen. Lists sit under the
 * progress, report and engineer sections. JobServiceReportFile is the one type here that
 * implements Parcelable, so its entries can go into an Android Parcel while the other types
 * cannot.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 工单详情-接单方
 */
public class WorkDetailReceivingPartyResBean {


    /**
     * Data
     * Message :
     * Result : 0
     */

    private DataBean Data;
    /**
     * Message and Result sit beside Data as the response envelope; the sample shows Result 0 with
     * an empty Message, and nothing in this class checks Result before Data is read.
     */
    private String Message;
    /**
     * An int field starts at 0, so a response that omits Result reads the same as the sample's
     * explicit 0.
     */
    private int Result;

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it show up in this
     * response; it is null until setData runs.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * Groups the sections of one job. Every object field here is null until its setter runs, and
     * JobId is 0 until set, so a reader has to handle a missing section.
     */
    public static class DataBean {
        /**
         * JobAmount : {"IsHave":1,"IsOpen":0,"IsProjectJob":1,"OtherAmount":"0.00","Title":"报价信息","TrafficAmount":"0.00","TrueTotalAmount":"233.00","WorkLogAmount":"233.00"}
         * JobApplyOrder : {"IsHave":0,"JobApplyOrderId":3897,"LastPrice":"1200.00","Title":"服务凭证"}
         * JobEndAmountHash : {"IsHave":1,"IsOpen":0,"Remark":"1231","Title":"TA的支付申请","TrueTotalAmount":"12.00"}
         * JobEvaluation : {"Content":"","Coordinate":0,"IsHave":0,"IsOpen":1,"JobDescription":0,"OverallEvaluation":"","Title":"来自TA的评价"}
         * JobException : {"IsHave":1,"Title":"异常信息"}
         * JobId : 13248
         * JobProgress : {"CurrentStep":5,"IsHave":1,"IsOpen":1,"JobProgressArray":[{"Content":"回访企业满意度为：好评，并已通过客户经理/专属客服对企业提供的服务进行满意度回访。","CreateTime":"11-28 14:60","ProgressStatus":8,"Remark":"","StepNum":5},{"Content":"工程师提交的售后服务报告已审核通过","CreateTime":"11-28 14:69","ProgressStatus":7,"Remark":"","StepNum":4},{"Content":"工程师已于 2018-11-07 09:20 提交售后服务报告，请耐心等待后台审核。","CreateTime":"11-07 15:01","ProgressStatus":6,"Remark":"","StepNum":4},{"Content":"工程师已于 2018-11-07 11:35 到达现场，开始现场作业。","CreateTime":"11-07 16:03","ProgressStatus":5,"Remark":"","StepNum":3},{"Content":"平台已向企业发送服务邀请，企业已同意。","CreateTime":"11-06 16:02","ProgressStatus":4,"Remark":"","StepNum":2},{"Content":"新建工单，等待平台审核。","CreateTime":"11-06 16:60","ProgressStatus":3,"Remark":"已满足售后服务条件，可指定工程师。","StepNum":2}],"Title":"工单进度"}
         * JobReport : {"IsHave":1,"IsOpen":0,"OtherFileArray":[],"ReportFileArray":["FileBucket/FileName/2018/11/08/a331f097205c4cf3a5ffd6f5acff2888.jpeg","FileBucket/FileName/2018/11/08/1b494df738124681a138e57d2d588b23.jpeg","FileBucket/FileName/2018/11/08/349829f23f3f451aa834aa7bf39e8bc8.jpeg"],"ServiceContent":"测个温","Title":"服务报告","WorkLogArray":[{"EngineerCount":1,"Remark":"测个水","StartTime":"2018-11-08 09:00"},{"EngineerCount":2,"Remark":"水都没用","StartTime":"2018-11-08 14:07"}]}
         * JobSendCompany : {"IsHave":1,"IsOpen":1,"Title":"派单公司"}
         * JobServiceReportFile : [{"FileName":"Screenshot_2018-10-15-16-19-34-138_com.UCMobile.jpg","FileUrl":"FileBucket/FileName/2018/11/26/721a9c22bbb348a2b30c1dae866d9e5d.jpg","IconUrl":"","FileType":0}]
         * JobTakeEngineer : {"EngineerList":[],"IsHave":0,"Title":"出勤工程师"}
         */

        private JobAmountBean JobAmount;
        /**
         * In the sample, IsHave is 0 while JobApplyOrderId 3897 and LastPrice are still filled in,
         * so a filled-in field does not by itself mean IsHave is 1.
         */
        private JobApplyOrderBean JobApplyOrder;
        /**
         * The field has the same name as its type. Inside DataBean, the simple name
         * JobEndAmountHash in an expression refers to this field; in a type position it still
         * names the nested class.
         */
        private JobEndAmountHash JobEndAmountHash;
        private JobEvaluationBean JobEvaluation;
        private JobExceptionBean JobException;
        /**
         * Sample value 13248. An int field stays 0 when no value is set, so 0 cannot be told apart
         * from an absent id.
         */
        private int JobId;
        private JobProgressBean JobProgress;
        private JobReportBean JobReport;
        private JobSendCompanyBean JobSendCompany;
        private JobTakeEngineerBean JobTakeEngineer;
        /**
         * Unlike the other sections, this is a bare list with no IsHave or Title wrapper. Its name
         * also matches the nested type, so inside DataBean an expression such as
         * JobServiceReportFile.CREATOR resolves to this List field rather than the class;
         * DataBean.JobServiceReportFile.CREATOR reaches the class.
         */
        private List<JobServiceReportFile> JobServiceReportFile; //服务报告

        public JobAmountBean getJobAmount() {
            return JobAmount;
        }

        public void setJobAmount(JobAmountBean JobAmount) {
            this.JobAmount = JobAmount;
        }

        public JobApplyOrderBean getJobApplyOrder() {
            return JobApplyOrder;
        }

        public void setJobApplyOrder(JobApplyOrderBean JobApplyOrder) {
            this.JobApplyOrder = JobApplyOrder;
        }

        public JobEndAmountHash getJobEndAmountHash() {
            return JobEndAmountHash;
        }

        public void setJobEndAmountHash(JobEndAmountHash JobEndAmountHash) {
            this.JobEndAmountHash = JobEndAmountHash;
        }

        public JobEvaluationBean getJobEvaluation() {
            return JobEvaluation;
        }

        public void setJobEvaluation(JobEvaluationBean JobEvaluation) {
            this.JobEvaluation = JobEvaluation;
        }

        public JobExceptionBean getJobException() {
            return JobException;
        }

        public void setJobException(JobExceptionBean JobException) {
            this.JobException = JobException;
        }

        public int getJobId() {
            return JobId;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public JobProgressBean getJobProgress() {
            return JobProgress;
        }

        public void setJobProgress(JobProgressBean JobProgress) {
            this.JobProgress = JobProgress;
        }

        public JobReportBean getJobReport() {
            return JobReport;
        }

        public void setJobReport(JobReportBean JobReport) {
            this.JobReport = JobReport;
        }

        public JobSendCompanyBean getJobSendCompany() {
            return JobSendCompany;
        }

        public void setJobSendCompany(JobSendCompanyBean JobSendCompany) {
            this.JobSendCompany = JobSendCompany;
        }

        public JobTakeEngineerBean getJobTakeEngineer() {
            return JobTakeEngineer;
        }

        public void setJobTakeEngineer(JobTakeEngineerBean JobTakeEngineer) {
            this.JobTakeEngineer = JobTakeEngineer;
        }

        /**
         * Returns the held list as is, in received order, or null if it was never set.
         */
        public List<JobServiceReportFile> getJobServiceReportFile() {
            return JobServiceReportFile;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list are visible here.
         */
        public void setJobServiceReportFile(List<JobServiceReportFile> jobServiceReportFile) {
            JobServiceReportFile = jobServiceReportFile;
        }

        /**
         * Amounts are kept as text such as "233.00", not numbers, so their formatting survives
         * unchanged and any arithmetic needs parsing first. In the sample, WorkLogAmount 233.00
         * plus OtherAmount 0.00 plus TrafficAmount 0.00 equals TrueTotalAmount 233.00, but no code
         * here computes or checks that sum.
         */
        public static class JobAmountBean {
            /**
             * IsHave : 1
             * IsOpen : 0
             * IsProjectJob : 1
             * OtherAmount : 0.00
             * Title : 报价信息
             * TrafficAmount : 0.00
             * TrueTotalAmount : 233.00
             * WorkLogAmount : 233.00
             */

            private int IsHave;
            /**
             * The sample holds 0 or 1 in these flags, but as plain ints they pass any other value
             * through unchecked.
             */
            private int IsOpen;
            /**
             * This is an int (1 in the sample), while WorkListReceiveChildBean has a boolean of
             * the same name, so copying between the two needs an explicit conversion.
             */
            private int IsProjectJob;
            private String OtherAmount;
            private String Title;
            private String TrafficAmount;
            /**
             * Text total for the quote section, kept apart from the TrueTotalAmount in
             * JobEndAmountHash; the sample holds 233.00 here and 12.00 there.
             */
            private String TrueTotalAmount;
            private String WorkLogAmount;

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(int IsOpen) {
                this.IsOpen = IsOpen;
            }

            public int getIsProjectJob() {
                return IsProjectJob;
            }

            public void setIsProjectJob(int IsProjectJob) {
                this.IsProjectJob = IsProjectJob;
            }

            public String getOtherAmount() {
                return OtherAmount;
            }

            public void setOtherAmount(String OtherAmount) {
                this.OtherAmount = OtherAmount;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTrafficAmount() {
                return TrafficAmount;
            }

            public void setTrafficAmount(String TrafficAmount) {
                this.TrafficAmount = TrafficAmount;
            }

            /**
             * Returns the text exactly as stored. To compare or add amounts, a caller must parse
             * it, for example new BigDecimal("233.00"), and a null or non-numeric value would make
             * that parse throw.
             */
            public String getTrueTotalAmount() {
                return TrueTotalAmount;
            }

            public void setTrueTotalAmount(String TrueTotalAmount) {
                this.TrueTotalAmount = TrueTotalAmount;
            }

            public String getWorkLogAmount() {
                return WorkLogAmount;
            }

            public void setWorkLogAmount(String WorkLogAmount) {
                this.WorkLogAmount = WorkLogAmount;
            }
        }

        /**
         * Four-field holder. Its price is text, while JobApplyOrderId is an int that reads 0 when
         * unset.
         */
        public static class JobApplyOrderBean {
            /**
             * IsHave : 0
             * JobApplyOrderId : 3897
             * LastPrice : 1200.00
             * Title : 服务凭证
             */

            private int IsHave;
            private int JobApplyOrderId;
            /**
             * Price as text (sample "1200.00"), with the same parsing needs as the other amount
             * fields.
             */
            private String LastPrice;
            private String Title;

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public int getJobApplyOrderId() {
                return JobApplyOrderId;
            }

            public void setJobApplyOrderId(int JobApplyOrderId) {
                this.JobApplyOrderId = JobApplyOrderId;
            }

            public String getLastPrice() {
                return LastPrice;
            }

            public void setLastPrice(String LastPrice) {
                this.LastPrice = LastPrice;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }

        /**
         * Despite its name, a plain five-field object rather than a map. Remark is free text, and
         * TrueTotalAmount is a text amount separate from the one in JobAmountBean.
         */
        public static class JobEndAmountHash {
            /**
             * IsHave : 1
             * IsOpen : 0
             * Remark : 1231
             * Title : TA的支付申请
             * TrueTotalAmount : 12.00
             */

            private int IsHave;
            private int IsOpen;
            private String Remark;
            private String Title;
            /**
             * The sample's 12.00 here differs from JobAmountBean's 233.00; nothing ties the two
             * values together.
             */
            private String TrueTotalAmount;

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(int IsOpen) {
                this.IsOpen = IsOpen;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTrueTotalAmount() {
                return TrueTotalAmount;
            }

            public void setTrueTotalAmount(String TrueTotalAmount) {
                this.TrueTotalAmount = TrueTotalAmount;
            }
        }

        /**
         * Mixes text and int ratings. In the sample, IsHave 0 comes with empty Content and
         * OverallEvaluation and zero Coordinate and JobDescription, so an unrated evaluation shows
         * up as empty strings and zeros, not null.
         */
        public static class JobEvaluationBean {
            /**
             * Content :
             * Coordinate : 0
             * IsHave : 0
             * IsOpen : 1
             * JobDescription : 0
             * OverallEvaluation :
             * Title : 来自TA的评价
             */

            private String Content;
            /**
             * Int rating, 0 in the sample. It is 0 both when unset and when the value is 0.
             */
            private int Coordinate;
            private int IsHave;
            private int IsOpen;
            private int JobDescription;
            private String OverallEvaluation;
            private String Title;

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public int getCoordinate() {
                return Coordinate;
            }

            public void setCoordinate(int Coordinate) {
                this.Coordinate = Coordinate;
            }

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(int IsOpen) {
                this.IsOpen = IsOpen;
            }

            public int getJobDescription() {
                return JobDescription;
            }

            public void setJobDescription(int JobDescription) {
                this.JobDescription = JobDescription;
            }

            public String getOverallEvaluation() {
                return OverallEvaluation;
            }

            public void setOverallEvaluation(String OverallEvaluation) {
                this.OverallEvaluation = OverallEvaluation;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }

        /**
         * Holds only the presence flag and title; no exception detail fields are modelled here.
         */
        public static class JobExceptionBean {
            /**
             * IsHave : 1
             * Title : 异常信息
             */

            private int IsHave;
            private String Title;

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }

        /**
         * CurrentStep is a single int for the section, while each list entry carries its own
         * StepNum. In the sample, CurrentStep 5 matches the StepNum of the first entry.
         */
        public static class JobProgressBean {
            /**
             * CurrentStep : 5
             * IsHave : 1
             * IsOpen : 1
             * JobProgressArray : [{"Content":"回访企业满意度为：好评，并已通过客户经理/专属客服对企业提供的服务进行满意度回访。","CreateTime":"11-28 14:60","ProgressStatus":8,"Remark":"","StepNum":5},{"Content":"工程师提交的售后服务报告已审核通过","CreateTime":"11-28 14:69","ProgressStatus":7,"Remark":"","StepNum":4},{"Content":"工程师已于 2018-11-07 09:20 提交售后服务报告，请耐心等待后台审核。","CreateTime":"11-07 15:01","ProgressStatus":6,"Remark":"","StepNum":4},{"Content":"工程师已于 2018-11-07 11:35 到达现场，开始现场作业。","CreateTime":"11-07 16:03","ProgressStatus":5,"Remark":"","StepNum":3},{"Content":"平台已向企业发送服务邀请，企业已同意。","CreateTime":"11-06 16:02","ProgressStatus":4,"Remark":"","StepNum":2},{"Content":"新建工单，等待平台审核。","CreateTime":"11-06 16:60","ProgressStatus":3,"Remark":"已满足售后服务条件，可指定工程师。","StepNum":2}]
             * Title : 工单进度
             */

            private int CurrentStep;
            private int IsHave;
            private int IsOpen;
            private String Title;
            /**
             * The sample lists entries with StepNum 5, 4, 4, 3, 2, 2, newest first. Nothing here
             * sorts the list, so it keeps whatever order it was set with, and a StepNum can
             * repeat.
             */
            private List<JobProgressArrayBean> JobProgressArray;

            public int getCurrentStep() {
                return CurrentStep;
            }

            public void setCurrentStep(int CurrentStep) {
                this.CurrentStep = CurrentStep;
            }

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(int IsOpen) {
                this.IsOpen = IsOpen;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            /**
             * Returns the held list in stored order, or null if it was never set.
             */
            public List<JobProgressArrayBean> getJobProgressArray() {
                return JobProgressArray;
            }

            public void setJobProgressArray(List<JobProgressArrayBean> JobProgressArray) {
                this.JobProgressArray = JobProgressArray;
            }

            /**
             * One progress entry. In the sample, ProgressStatus runs 8 down to 3 and is distinct
             * per entry while StepNum repeats, so several statuses can share one step number.
             */
            public static class JobProgressArrayBean {
                /**
                 * Content : 回访企业满意度为：好评，并已通过客户经理/专属客服对企业提供的服务进行满意度回访。
                 * CreateTime : 11-28 14:60
                 * ProgressStatus : 8
                 * Remark :
                 * StepNum : 5
                 */

                private String Content;
                /**
                 * Kept as unparsed text; the sample values carry month, day, hour and minute but
                 * no year.
                 */
                private String CreateTime;
                private int ProgressStatus;
                /**
                 * Empty string in most sample entries and filled in one, so an empty Remark is a
                 * normal value, not an absent one.
                 */
                private String Remark;
                private int StepNum;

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

                public int getProgressStatus() {
                    return ProgressStatus;
                }

                public void setProgressStatus(int ProgressStatus) {
                    this.ProgressStatus = ProgressStatus;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getStepNum() {
                    return StepNum;
                }

                public void setStepNum(int StepNum) {
                    this.StepNum = StepNum;
                }
            }
        }

        /**
         * Report section combining free text, two file lists of different element types, and a
         * list of work-log entries. The lists are null until set.
         */
        public static class JobReportBean {
            /**
             * IsHave : 1
             * IsOpen : 0
             * OtherFileArray : []
             * ReportFileArray : ["FileBucket/FileName/2018/11/08/a331f097205c4cf3a5ffd6f5acff2888.jpeg","FileBucket/FileName/2018/11/08/1b494df738124681a138e57d2d588b23.jpeg","FileBucket/FileName/2018/11/08/349829f23f3f451aa834aa7bf39e8bc8.jpeg"]
             * ServiceContent : 测个温
             * Title : 服务报告
             * WorkLogArray : [{"EngineerCount":1,"Remark":"测个水","StartTime":"2018-11-08 09:00"},{"EngineerCount":2,"Remark":"水都没用","StartTime":"2018-11-08 14:07"}]
             */

            private int IsHave;
            private int IsOpen;
            private String ServiceContent;
            private String Title;
            /**
             * Elements are OtherFileArrayBean objects, while ReportFileArray holds plain strings;
             * the sample leaves this list empty.
             */
            private List<OtherFileArrayBean> OtherFileArray;
            /**
             * Plain path strings. The sample entries are relative paths with no scheme or host.
             */
            private List<String> ReportFileArray;
            /**
             * Entries in received order; the sample has two entries with EngineerCount 1 and 2.
             */
            private List<WorkLogArrayBean> WorkLogArray;

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(int IsOpen) {
                this.IsOpen = IsOpen;
            }

            public String getServiceContent() {
                return ServiceContent;
            }

            public void setServiceContent(String ServiceContent) {
                this.ServiceContent = ServiceContent;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public List<OtherFileArrayBean> getOtherFileArray() {
                return OtherFileArray;
            }

            public void setOtherFileArray(List<OtherFileArrayBean> OtherFileArray) {
                this.OtherFileArray = OtherFileArray;
            }

            public List<String> getReportFileArray() {
                return ReportFileArray;
            }

            public void setReportFileArray(List<String> ReportFileArray) {
                this.ReportFileArray = ReportFileArray;
            }

            public List<WorkLogArrayBean> getWorkLogArray() {
                return WorkLogArray;
            }

            public void setWorkLogArray(List<WorkLogArrayBean> WorkLogArray) {
                this.WorkLogArray = WorkLogArray;
            }

            /**
             * One work-log row, with an int engineer count and a start time kept as unparsed text
             * in date-plus-minute form.
             */
            public static class WorkLogArrayBean {
                /**
                 * EngineerCount : 1
                 * Remark : 测个水
                 * StartTime : 2018-11-08 09:00
                 */

                private int EngineerCount;
                private String Remark;
                private String StartTime;

                public int getEngineerCount() {
                    return EngineerCount;
                }

                public void setEngineerCount(int EngineerCount) {
                    this.EngineerCount = EngineerCount;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public String getStartTime() {
                    return StartTime;
                }

                public void setStartTime(String StartTime) {
                    this.StartTime = StartTime;
                }
            }
            /**
             * Same four fields as JobServiceReportFile, but it does not implement Parcelable, so
             * these objects cannot be written to a Parcel as they are.
             */
            public static class OtherFileArrayBean {
                /**
                 * FileName
                 * FileUrl
                 * IconUrl
                 * FileType
                 */

                private String FileName;
                private String FileUrl;
                private String IconUrl;
                /**
                 * Int type code, 0 in the JobServiceReportFile sample entry; it is 0 too when
                 * unset.
                 */
                private int    FileType;

                public String getFileName() {
                    return FileName;
                }

                public void setFileName(String fileName) {
                    FileName = fileName;
                }

                public String getFileUrl() {
                    return FileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    FileUrl = fileUrl;
                }

                public String getIconUrl() {
                    return IconUrl;
                }

                public void setIconUrl(String iconUrl) {
                    IconUrl = iconUrl;
                }

                public int getFileType() {
                    return FileType;
                }

                public void setFileType(int fileType) {
                    FileType = fileType;
                }
            }
        }

        /**
         * The sample payload shows no SendCompanyInfo object, so that field stays null unless it
         * is set.
         */
        public static class JobSendCompanyBean {
            /**
             * IsHave : 1
             * IsOpen : 1
             * SendCompanyInfo
             * Title : 派单公司
             */

            private int IsHave;
            private int IsOpen;
            /**
             * Nested company details; every getter on it returns null, or 0 for CompanyId, until
             * the matching setter runs.
             */
            private SendCompanyInfoBean SendCompanyInfo;
            private String Title;

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public int getIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(int IsOpen) {
                this.IsOpen = IsOpen;
            }

            public SendCompanyInfoBean getSendCompanyInfo() {
                return SendCompanyInfo;
            }

            public void setSendCompanyInfo(SendCompanyInfoBean SendCompanyInfo) {
                this.SendCompanyInfo = SendCompanyInfo;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            /**
             * Every field is text except CompanyId, which is an int.
             */
            public static class SendCompanyInfoBean {
                /**
                 * CityName
                 * CompanyHandset
                 * CompanyId
                 * CompanyName
                 * HeadImg
                 * JobHandSet
                 * JobLinkMan
                 * ProvinceName
                 * XianName
                 */

                private String CityName;
                private String CompanyHandset;
                /**
                 * Int id that reads 0 when unset, unlike the String UserId in EngineerListBean.
                 */
                private int CompanyId;
                private String CompanyName;
                private String HeadImg;
                private String JobHandSet;
                private String JobLinkMan;
                private String ProvinceName;
                private String XianName;

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public String getCompanyHandset() {
                    return CompanyHandset;
                }

                public void setCompanyHandset(String CompanyHandset) {
                    this.CompanyHandset = CompanyHandset;
                }

                public int getCompanyId() {
                    return CompanyId;
                }

                public void setCompanyId(int CompanyId) {
                    this.CompanyId = CompanyId;
                }

                public String getCompanyName() {
                    return CompanyName;
                }

                public void setCompanyName(String CompanyName) {
                    this.CompanyName = CompanyName;
                }

                public String getHeadImg() {
                    return HeadImg;
                }

                public void setHeadImg(String HeadImg) {
                    this.HeadImg = HeadImg;
                }

                public String getJobHandSet() {
                    return JobHandSet;
                }

                public void setJobHandSet(String JobHandSet) {
                    this.JobHandSet = JobHandSet;
                }

                public String getJobLinkMan() {
                    return JobLinkMan;
                }

                public void setJobLinkMan(String JobLinkMan) {
                    this.JobLinkMan = JobLinkMan;
                }

                public String getProvinceName() {
                    return ProvinceName;
                }

                public void setProvinceName(String ProvinceName) {
                    this.ProvinceName = ProvinceName;
                }

                public String getXianName() {
                    return XianName;
                }

                public void setXianName(String XianName) {
                    this.XianName = XianName;
                }
            }
        }

        /**
         * File entry that can be written to an Android Parcel, so it can be passed in an Intent or
         * Bundle on its own.
         */
        public static class JobServiceReportFile implements Parcelable {
            private String FileName;
            private String FileUrl;
            private String IconUrl;
            private int    FileType;

            public String getFileName() {
                return FileName;
            }

            public void setFileName(String fileName) {
                FileName = fileName;
            }

            public String getFileUrl() {
                return FileUrl;
            }

            public void setFileUrl(String fileUrl) {
                FileUrl = fileUrl;
            }

            public String getIconUrl() {
                return IconUrl;
            }

            public void setIconUrl(String iconUrl) {
                IconUrl = iconUrl;
            }

            public int getFileType() {
                return FileType;
            }

            public void setFileType(int fileType) {
                FileType = fileType;
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that the parcelled form holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.FileName);
                dest.writeString(this.FileUrl);
                dest.writeString(this.IconUrl);
                dest.writeInt(this.FileType);
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
             * this empty one keeps plain construction possible.
             */
            public JobServiceReportFile() {
            }

            /**
             * Reads back in write order: FileName, FileUrl, IconUrl, then FileType. For example,
             * an entry written as "a.jpg", "path/a.jpg", "", 0 reads back with those same values
             * in those same fields.
             */
            protected JobServiceReportFile(Parcel in) {
                this.FileName = in.readString();
                this.FileUrl = in.readString();
                this.IconUrl = in.readString();
                this.FileType = in.readInt();
            }

            /**
             * Android locates a Parcelable's unmarshaller through a public static field named
             * CREATOR, so this field's name and modifiers must stay as they are.
             */
            public static final Parcelable.Creator<JobServiceReportFile> CREATOR = new Parcelable.Creator<JobServiceReportFile>() {
                @Override
                public JobServiceReportFile createFromParcel(Parcel source) {
                    return new JobServiceReportFile(source);
                }

                @Override
                public JobServiceReportFile[] newArray(int size) {
                    // Returns an array of the requested length whose slots are all null.
                    return new JobServiceReportFile[size];
                }
            };
        }

        /**
         * The sample shows IsHave 0 with an empty EngineerList. The list is a separate field from
         * the flag and stays null until set.
         */
        public static class JobTakeEngineerBean {
            /**
             * EngineerList : []
             * IsHave : 0
             * Title : 出勤工程师
             */

            private int IsHave;
            private String Title;
            private List<EngineerListBean> EngineerList;

            public int getIsHave() {
                return IsHave;
            }

            public void setIsHave(int IsHave) {
                this.IsHave = IsHave;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public List<EngineerListBean> getEngineerList() {
                return EngineerList;
            }

            public void setEngineerList(List<EngineerListBean> engineerList) {
                EngineerList = engineerList;
            }

            /**
             * One attending engineer. All three fields are text, including UserId, whereas the ids
             * in the other beans here are ints.
             */
            public static class EngineerListBean {
                private String HandSet;
                private String TrueName;
                private String UserId;

                public String getHandSet() {
                    return HandSet;
                }

                public void setHandSet(String handSet) {
                    HandSet = handSet;
                }

                public String getTrueName() {
                    return TrueName;
                }

                public void setTrueName(String trueName) {
                    TrueName = trueName;
                }

                public String getUserId() {
                    return UserId;
                }

                public void setUserId(String userId) {
                    UserId = userId;
                }
            }
        }
    }
}
