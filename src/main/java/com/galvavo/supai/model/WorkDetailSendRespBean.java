/*
 * Models one job-detail response as a tree of mutable beans. An outer object holds a Result code,
 * a Message and a DataBean, and DataBean holds job-level flags, counts and ids plus one reference
 * per section, such as the job, pickers, tenders, amounts, reports, progress, contract and payment
 * nodes. Values go in through setters, or by direct assignment for the few public fields, and come
 * out through getters that return each field exactly as last assigned: unset references read as
 * null, ints as 0 and booleans as false, and lists come back by reference rather than as copies.
 * No class computes, validates or cross-checks values, so related fields such as counts and their
 * lists, or totals and their parts, agree only when they were set that way. PickEngineerHanSetBean
 * alone adds behaviour, implementing Android Parcelable with a fixed write and read order for its
 * two strings.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvavo.supai.retrofit.PropsConfigResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope returned to callers. Result and Message travel beside the payload, but
 * nothing here ties them together, so code that calls getData() must handle null on its own, even
 * when Result holds a value it treats as success.
 */
public class WorkDetailSendRespBean {

    /**
     * Payload holder that stays null until setData is called. The getter hands back the same
     * DataBean instance rather than a copy, so changes made through it are seen by every holder of
     * this response.
     */
    private DataBean Data;
    private String Message;
    /**
     * Primitive int, so an unset Result reads as 0 and cannot be told apart from a Result that was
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
     * Payload of the response: a flat set of job-level flags, counts and identifiers plus one
     * reference per section bean. No field is derived from another, so related values such as
     * JobId and Job.JobId, or TenderCount and the size of TenderList, agree only if whoever fills
     * the bean sets both.
     */
    public static class DataBean {
        /**
         * Strings in this block default to null. An empty string and a missing value therefore
         * look different to callers, who must test for both if both can occur.
         */
        private String SendJobUserCode;
        private int JobStatus;
        /**
         * Concrete ArrayList of Parcelable elements, which is the shape that Android Bundle and
         * Intent methods for parcelable lists take. The getter returns this same list, so adding
         * or removing entries through it changes the bean.
         */
        private ArrayList<PickEngineerHanSetBean> PickEngineerHanSetList;
        /**
         * Single string kept alongside PickEngineerHanSetList. The two are set independently, and
         * no code here keeps the string in step with any entry of the list.
         */
        private String PickEngineerHanSet;
        private String PickServiceSiteHandSet;
        private String CancelJobTipMsg;
        /**
         * Plain counts held as int, so an absent value reads as 0. TenderCount is not recomputed
         * from TenderList, so, for example, a TenderCount of 3 with a two-entry list is a state
         * this bean allows.
         */
        private int TenderCount;
        private int MatchingPickerCount;
        /**
         * Stored as a raw int. The bean keeps no list of valid steps and does no range check, so
         * any value that is set is returned unchanged.
         */
        private int JobStep;
        /**
         * One of three separate EasemobGroupId fields; the others are in JobProgressBean and
         * TenderListBean. Each is set on its own and may differ from the others or be null
         * independently.
         */
        private String EasemobGroupId;
        /**
         * IsExistServiceNode on the next lines is a separate flag. The bean allows it to be true
         * while this list is null or empty, so readers should null-check the list rather than rely
         * on the flag alone.
         */
        private List<ServiceNodeBean> ServiceNodeList;
        private boolean IsExistServiceNode;
        /**
         * The field shares its simple name with the nested class RedEnvelopesInfo. Java keeps type
         * names and variable names apart, so the declaration compiles, but inside DataBean a bare
         * RedEnvelopesInfo used in an expression refers to this field, not to the class. The same
         * holds for JobDrawPrizeInfo below.
         */
        private RedEnvelopesInfo RedEnvelopesInfo;

        /**
         * Picker and PickJob are both PickJobBean but are two separate references. Setting one
         * leaves the other untouched, and either can be null while the other is filled.
         */
        private PickJobBean Picker;
        private TerminationSettleBean TerminationSettle;
        private JobEvaluationBean JobEvaluation;
        /**
         * Elements are the top-level TenderListBean, which is declared outside DataBean, so
         * callers name it as WorkDetailSendRespBean.TenderListBean rather than through DataBean.
         */
        private List<TenderListBean> TenderList;
        /**
         * AmountInfoBean here is distinct from JobAmountVOBean.AmountInfo, which uses
         * AmountInfoProjectBean. The two types share some field names, such as OtherTaxAmount and
         * SupplementDeduct, but they are not interchangeable.
         */
        private AmountInfoBean AmountInfo;
        private InviteViewModelBean InviteViewModel;
        /**
         * Section beans in this block start as null, and each getter returns the stored reference
         * as it is. A chain such as getJob().getTitle() therefore throws NullPointerException when
         * the section was never set.
         */
        private JobBean Job;
        private EngineerVOBean EngineerVO;
        private PickJobBean PickJob;
        private ThirdReportBean ThirdReport;
        private SendDespositBean SendDesposit;
        private ServiceReportBean ServiceReport;
        private JobExceptionViewBean JobExceptionView;
        private JobProgressBean JobProgress;
        private JobDrawPrizeInfo  JobDrawPrizeInfo;
        private JobServiceContractBean JobServiceContract;
        /**
         * Primitive flags default to false when never set, so false also stands for a missing
         * value. Code that needs to tell the two apart cannot do so from these fields.
         */
        private boolean IsShowAdditionalDeposit;
        private boolean IsShowSendNextJob;
        private boolean IsExistEngQuotedPrice;
        private boolean IsExistAmountSettle;
        private boolean IsShowContract;
        private boolean IsEvaluate;
        private boolean IsOverTimeCloseJob;
        private boolean IsJobOverTime;
        private boolean IsClockIn;

        /**
         * Separate from JobStatus. The two ints are stored and returned independently, and neither
         * constrains the other.
         */
        private int InvitationJobStatus;

        /**
         * Holds its own ServiceReportBean and payment data. DataBean.ServiceReport and
         * JobAmountVO.ServiceReport are separate references of the same type and may differ.
         */
        private JobAmountVOBean JobAmountVO;

        /**
         * Boxed Boolean, so it has three states: true, false and null. Unboxing the null state, as
         * in if (data.getHasCancelServiceAmount()), throws NullPointerException; compare with
         * Boolean.TRUE.equals(...) when null can occur.
         */
        private Boolean IsHasCancelServiceAmount;
        /**
         * The job identifier is an int, with JobNo kept as a String. JobBean keeps its own JobId,
         * and nothing here copies one to the other.
         */
        private int JobId;
        private String JobNo;
        /**
         * Typed with PropsConfigResponse from the retrofit package, so what this field can hold
         * depends on that class's shape.
         */
        private PropsConfigResponse PropConfigBean;
        private JobConfigBean JobConfig;
        /**
         * The only DataBean field named in lower case; its accessors getAdvancedepositrespbean and
         * setAdvancedepositrespbean follow that spelling. It reuses AdvanceDepositRespBean's
         * nested DataDTO type rather than a type declared here.
         */
        private AdvanceDepositRespBean.DataDTO advancedepositrespbean;

        /**
         * The explicit false matches Java's default for boolean. Its accessors are
         * isNewB2BProjectJob and setNewB2BProjectJob, so JavaBeans introspection sees the property
         * as newB2BProjectJob.
         */
        private boolean isNewB2BProjectJob = false;

        public boolean isNewB2BProjectJob() {
            return isNewB2BProjectJob;
        }

        public void setNewB2BProjectJob(boolean newB2BProjectJob) {
            isNewB2BProjectJob = newB2BProjectJob;
        }

        public JobAmountVOBean getJobAmountVO() {
            return JobAmountVO;
        }

        public void setJobAmountVO(JobAmountVOBean jobAmountVO) {
            JobAmountVO = jobAmountVO;
        }

        /**
         * JobStatus has a getter but no setter, so through the bean's own methods it is read-only,
         * and it reads 0 until the field is assigned by other means.
         */
        public int getJobStatus() {
            return JobStatus;
        }

        public int getInvitationJobStatus() {
            return InvitationJobStatus;
        }

        public void setInvitationJobStatus(int invitationJobStatus) {
            InvitationJobStatus = invitationJobStatus;
        }

        public JobDrawPrizeInfo getJobDrawPrizeInfo() {
            return JobDrawPrizeInfo;
        }

        public void setJobDrawPrizeInfo(JobDrawPrizeInfo jobDrawPrizeInfo) {
            JobDrawPrizeInfo = jobDrawPrizeInfo;
        }

        public String getCancelJobTipMsg() {
            return CancelJobTipMsg;
        }

        public void setCancelJobTipMsg(String cancelJobTipMsg) {
            CancelJobTipMsg = cancelJobTipMsg;
        }

        public String getSendJobUserCode() {
            return SendJobUserCode;
        }

        public void setSendJobUserCode(String sendJobUserCode) {
            SendJobUserCode = sendJobUserCode;
        }

        /**
         * Accessors for the Is-prefixed flags drop the prefix, as in isShowAdditionalDeposit and
         * setShowAdditionalDeposit. Property-based tools therefore see names like
         * showAdditionalDeposit, while the fields themselves keep the Is prefix.
         */
        public boolean isShowAdditionalDeposit() {
            return IsShowAdditionalDeposit;
        }

        public void setShowAdditionalDeposit(boolean showAdditionalDeposit) {
            IsShowAdditionalDeposit = showAdditionalDeposit;
        }

        public boolean isShowSendNextJob() {
            return IsShowSendNextJob;
        }

        public boolean isClockIn() {
            return IsClockIn;
        }

        public void setClockIn(boolean clockIn) {
            IsClockIn = clockIn;
        }

        public boolean isOverTimeCloseJob() {
            return IsOverTimeCloseJob;
        }

        public void setOverTimeCloseJob(boolean overTimeCloseJob) {
            IsOverTimeCloseJob = overTimeCloseJob;
        }

        public boolean isJobOverTime() {
            return IsJobOverTime;
        }

        public void setJobOverTime(boolean jobOverTime) {
            IsJobOverTime = jobOverTime;
        }

        public void setShowSendNextJob(boolean showSendNextJob) {
            IsShowSendNextJob = showSendNextJob;
        }

        public boolean isExistEngQuotedPrice() {
            return IsExistEngQuotedPrice;
        }

        public void setExistEngQuotedPrice(boolean existEngQuotedPrice) {
            IsExistEngQuotedPrice = existEngQuotedPrice;
        }

        public boolean isExistAmountSettle() {
            return IsExistAmountSettle;
        }

        public void setExistAmountSettle(boolean existAmountSettle) {
            IsExistAmountSettle = existAmountSettle;
        }

        public boolean isShowContract() {
            return IsShowContract;
        }

        public void setShowContract(boolean showContract) {
            IsShowContract = showContract;
        }

        public boolean isEvaluate() {
            return IsEvaluate;
        }

        public void setEvaluate(boolean evaluate) {
            IsEvaluate = evaluate;
        }

        public boolean isExistServiceNode() {
            return IsExistServiceNode;
        }

        public void setExistServiceNode(boolean existServiceNode) {
            IsExistServiceNode = existServiceNode;
        }

        /**
         * Returns the stored list itself. Both a null list and an empty list are possible, and a
         * caller that calls isEmpty() on a null list gets a NullPointerException.
         */
        public List<ServiceNodeBean> getServiceNodeList() {
            return ServiceNodeList;
        }

        public void setServiceNodeList(List<ServiceNodeBean> serviceNodeList) {
            ServiceNodeList = serviceNodeList;
        }

        public String getEasemobGroupId() {
            return EasemobGroupId;
        }

        public void setEasemobGroupId(String easemobGroupId) {
            EasemobGroupId = easemobGroupId;
        }

        public AdvanceDepositRespBean.DataDTO getAdvancedepositrespbean() {
            return advancedepositrespbean;
        }

        public void setAdvancedepositrespbean(AdvanceDepositRespBean.DataDTO advancedepositrespbean) {
            this.advancedepositrespbean = advancedepositrespbean;
        }

        /**
         * The getter name drops the Is prefix and keeps Has. Auto-unboxing its result into a
         * boolean local throws NullPointerException when the field is null.
         */
        public Boolean getHasCancelServiceAmount() {
            return IsHasCancelServiceAmount;
        }

        public void setHasCancelServiceAmount(Boolean hasCancelServiceAmount) {
            IsHasCancelServiceAmount = hasCancelServiceAmount;
        }

        public int getJobStep() {
            return JobStep;
        }

        public void setJobStep(int jobStep) {
            JobStep = jobStep;
        }

        /**
         * Plain int that defaults to 0; the bean does not check it against the number of available
         * tabs.
         */
        private int SelectedTab;//要选定定位到 任务详情Tab哪个子Tab

        public int getMatchingPickerCount() {
            return MatchingPickerCount;
        }

        public void setMatchingPickerCount(int matchingPickerCount) {
            MatchingPickerCount = matchingPickerCount;
        }

        public String getPickEngineerHanSet() {
            return PickEngineerHanSet;
        }

        public void setPickEngineerHanSet(String pickEngineerHanSet) {
            PickEngineerHanSet = pickEngineerHanSet;
        }

        public JobConfigBean getJobConfig() {
            return JobConfig;
        }

        public void setJobConfig(JobConfigBean jobConfig) {
            JobConfig = jobConfig;
        }

        public PropsConfigResponse getPropConfigBean() {
            return PropConfigBean;
        }

        public void setPropConfigBean(PropsConfigResponse propConfigBean) {
            PropConfigBean = propConfigBean;
        }

        /**
         * Hands out the live ArrayList, so a caller that sorts or filters it in place changes what
         * later calls to this getter return.
         */
        public ArrayList<PickEngineerHanSetBean> getPickEngineerHanSetList() {
            return PickEngineerHanSetList;
        }

        public void setPickEngineerHanSetList(ArrayList<PickEngineerHanSetBean> pickEngineerHanSetList) {
            PickEngineerHanSetList = pickEngineerHanSetList;
        }

        public JobServiceContractBean getJobServiceContract() {
            return JobServiceContract;
        }

        public void setJobServiceContract(JobServiceContractBean jobServiceContract) {
            JobServiceContract = jobServiceContract;
        }

        public int getTenderCount() {
            return TenderCount;
        }

        public void setTenderCount(int tenderCount) {
            TenderCount = tenderCount;
        }

        public RedEnvelopesInfo getRedEnvelopesInfo() {
            return RedEnvelopesInfo;
        }

        public void setRedEnvelopesInfo(RedEnvelopesInfo redEnvelopesInfo) {
            RedEnvelopesInfo = redEnvelopesInfo;
        }

        public int getSelectedTab() {
            return SelectedTab;
        }

        public void setSelectedTab(int selectedTab) {
            SelectedTab = selectedTab;
        }

        /**
         * Has the same name as JobBean.JobId but is a separate field. An unset value reads as 0,
         * which a caller cannot tell apart from a real id of 0.
         */
        public int getJobId() {
            return JobId;
        }

        public void setJobId(int jobId) {
            JobId = jobId;
        }

        public String getJobNo() {
            return JobNo;
        }

        public void setJobNo(String jobNo) {
            JobNo = jobNo;
        }

        public String getPickServiceSiteHandSet() {
            return PickServiceSiteHandSet;
        }

        public void setPickServiceSiteHandSet(String pickServiceSiteHandSet) {
            PickServiceSiteHandSet = pickServiceSiteHandSet;
        }

        public SendDespositBean getSendDesposit() {
            return SendDesposit;
        }

        public void setSendDesposit(SendDespositBean sendDesposit) {
            SendDesposit = sendDesposit;
        }

        public InviteViewModelBean getInviteViewModel() {
            return InviteViewModel;
        }

        public void setInviteViewModel(InviteViewModelBean inviteViewModel) {
            InviteViewModel = inviteViewModel;
        }

        public JobBean getJob() {
            return Job;
        }

        public void setJob(JobBean job) {
            Job = job;
        }

        public EngineerVOBean getEngineerVO() {
            return EngineerVO;
        }

        public JobProgressBean getJobProgress() {
            return JobProgress;
        }

        public void setJobProgress(JobProgressBean jobProgress) {
            JobProgress = jobProgress;
        }

        public void setEngineerVO(EngineerVOBean engineerVO) {
            EngineerVO = engineerVO;
        }

        public PickJobBean getPickJob() {
            return PickJob;
        }

        public void setPickJob(PickJobBean pickJob) {
            PickJob = pickJob;
        }

        /**
         * Returns the Picker reference, which shares its type with getPickJob but not its
         * instance.
         */
        public PickJobBean getPicker() {
            return Picker;
        }

        public void setPicker(PickJobBean picker) {
            Picker = picker;
        }

        public JobEvaluationBean getJobEvaluation() {
            return JobEvaluation;
        }

        public void setJobEvaluation(JobEvaluationBean jobEvaluation) {
            JobEvaluation = jobEvaluation;
        }

        public List<TenderListBean> getTenderList() {
            return TenderList;
        }

        public void setTenderList(List<TenderListBean> tenderList) {
            TenderList = tenderList;
        }

        public JobExceptionViewBean getJobExceptionView() {
            return JobExceptionView;
        }

        public void setJobExceptionView(JobExceptionViewBean jobExceptionView) {
            JobExceptionView = jobExceptionView;
        }

        public AmountInfoBean getAmountInfo() {
            return AmountInfo;
        }

        public void setAmountInfo(AmountInfoBean amountInfo) {
            AmountInfo = amountInfo;
        }

        public ServiceReportBean getServiceReport() {
            return ServiceReport;
        }

        public void setServiceReport(ServiceReportBean serviceReport) {
            ServiceReport = serviceReport;
        }

        public TerminationSettleBean getTerminationSettle() {
            return TerminationSettle;
        }

        public void setTerminationSettle(TerminationSettleBean terminationSettle) {
            TerminationSettle = terminationSettle;
        }

        public ThirdReportBean getThirdReport() {
            return ThirdReport;
        }

        public void setThirdReport(ThirdReportBean thirdReport) {
            ThirdReport = thirdReport;
        }

        /**
         * Wraps a single int. When the JobConfig section is absent, DataBean.getJobConfig()
         * returns null; when it is present but ResponseTime was never set, ResponseTime reads 0.
         */
        public static class JobConfigBean {
            private int ResponseTime;

            public int getResponseTime() {
                return ResponseTime;
            }

            public void setResponseTime(int ResponseTime) {
                this.ResponseTime = ResponseTime;
            }
        }

        /**
         * Deposit section. Money values such as PayedDepositAmount, RealDepositAmount and
         * PlanDepositAmount are Strings, so the bean does no arithmetic or formatting, and any sum
         * or comparison needs a conversion first. UsableCouponCount is the only count, and it is
         * an int.
         */
        public static class SendDespositBean {
            private String CouponAmount;
            private int UsableCouponCount;

            /**
             * IsExist and IsOpen are two independent flags. Nothing stops IsOpen from being true
             * while IsExist is false, so a reader that shows the section only when IsExist is set
             * must check that flag itself.
             */
            private boolean IsExist;
            private String Title;
            /**
             * The minimum and maximum are stored as separate strings, and the bean does not check
             * that the minimum is below the maximum.
             */
            private String MarketMiniPrice;
            private String MarketMaxPrice;
            private String PayedDepositAmount;
            private String RealDepositAmount;
            private String PlanDepositAmount;
            private String TrafficAmount;
            private String WorkLogAmount;
            private boolean IsOpen;
            /**
             * Per-line breakdown of the deposit. Each LinesBean carries its own Money string, and
             * nothing here sums the lines into PlanDepositAmount or any other total.
             */
            private List<LinesBean> Lines;
            /**
             * Distinct from AmountInfoBean.CouponAmountName. Each class spells and exposes its own
             * field, and setting one never affects the other.
             */
            private String CouonAmountName;
            private String WorkDay;
            /**
             * The element type is borrowed from AdvanceDepositRespBean's nested JobPropListBean,
             * so changes to that class change what this list can hold.
             */
            private List<AdvanceDepositRespBean.DataDTO.MarketJobDepositDTO.JobPropListBean> JobPropList;
            /**
             * Plain strings; the bean gives the entries no meaning or order beyond their position
             * in the list.
             */
            private List<String> AdditionalDepositList;

            public List<String> getAdditionalDepositList() {
                return AdditionalDepositList;
            }

            public void setAdditionalDepositList(List<String> additionalDepositList) {
                AdditionalDepositList = additionalDepositList;
            }

            public List<AdvanceDepositRespBean.DataDTO.MarketJobDepositDTO.JobPropListBean> getJobPropList() {
                return JobPropList;
            }

            public void setJobPropList(List<AdvanceDepositRespBean.DataDTO.MarketJobDepositDTO.JobPropListBean> jobPropList) {
                JobPropList = jobPropList;
            }

            public String getWorkDay() {
                return WorkDay;
            }

            public void setWorkDay(String workDay) {
                WorkDay = workDay;
            }

            public String getCouonAmountName() {
                return CouonAmountName;
            }

            public void setCouonAmountName(String couonAmountName) {
                CouonAmountName = couonAmountName;
            }

            public String getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(String couponAmount) {
                CouponAmount = couponAmount;
            }

            public int getUsableCouponCount() {
                return UsableCouponCount;
            }

            public void setUsableCouponCount(int usableCouponCount) {
                UsableCouponCount = usableCouponCount;
            }

            /**
             * The getter is isIsExist, so property introspection sees isExist here.
             * ThirdReportBean and TerminationSettleBean expose the same kind of flag as exist
             * through isExist(), so code that reads these sections by property name must allow for
             * both forms.
             */
            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getMarketMiniPrice() {
                return MarketMiniPrice;
            }

            public void setMarketMiniPrice(String MarketMiniPrice) {
                this.MarketMiniPrice = MarketMiniPrice;
            }

            public String getMarketMaxPrice() {
                return MarketMaxPrice;
            }

            public void setMarketMaxPrice(String MarketMaxPrice) {
                this.MarketMaxPrice = MarketMaxPrice;
            }

            public String getPayedDepositAmount() {
                return PayedDepositAmount;
            }

            public void setPayedDepositAmount(String PayedDepositAmount) {
                this.PayedDepositAmount = PayedDepositAmount;
            }

            public String getRealDepositAmount() {
                return RealDepositAmount;
            }

            public void setRealDepositAmount(String RealDepositAmount) {
                this.RealDepositAmount = RealDepositAmount;
            }

            public String getPlanDepositAmount() {
                return PlanDepositAmount;
            }

            public void setPlanDepositAmount(String PlanDepositAmount) {
                this.PlanDepositAmount = PlanDepositAmount;
            }

            public String getTrafficAmount() {
                return TrafficAmount;
            }

            public void setTrafficAmount(String TrafficAmount) {
                this.TrafficAmount = TrafficAmount;
            }

            public String getWorkLogAmount() {
                return WorkLogAmount;
            }

            public void setWorkLogAmount(String WorkLogAmount) {
                this.WorkLogAmount = WorkLogAmount;
            }

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }

            public List<LinesBean> getLines() {
                return Lines;
            }

            public void setLines(List<LinesBean> Lines) {
                this.Lines = Lines;
            }

            /**
             * One line of the deposit breakdown. HolidayType and WorkerNum are ints with 0 as the
             * unset value, while DepositLineType is a String even though it also names a type, so
             * any comparison on it is a string comparison.
             */
            public static class LinesBean {
                private int HolidayType;
                private int WorkerNum;
                private String Money;
                /**
                 * Kept as a String that the bean does not parse, so its format is whatever was
                 * set.
                 */
                private String Date;
                private String DepositLineType;

                public int getHolidayType() {
                    return HolidayType;
                }

                public void setHolidayType(int HolidayType) {
                    this.HolidayType = HolidayType;
                }

                public int getWorkerNum() {
                    return WorkerNum;
                }

                public void setWorkerNum(int WorkerNum) {
                    this.WorkerNum = WorkerNum;
                }

                public String getMoney() {
                    return Money;
                }

                public void setMoney(String Money) {
                    this.Money = Money;
                }

                public String getDate() {
                    return Date;
                }

                public void setDate(String Date) {
                    this.Date = Date;
                }

                public String getDepositLineType() {
                    return DepositLineType;
                }

                public void setDepositLineType(String DepositLineType) {
                    this.DepositLineType = DepositLineType;
                }
            }
        }

        /**
         * Report section used in two places, DataBean.ServiceReport and
         * JobAmountVOBean.ServiceReport. Each holder has its own reference, so filling one does
         * not fill the other.
         */
        public static class ServiceReportBean {
            private boolean IsExist;
            private String Title;
            /**
             * A String field inside a class of almost the same name; within this class a bare
             * ServiceReport refers to the field.
             */
            private String ServiceReport;
            private boolean IsOpen;
            /**
             * Each entry holds only a user id and a name. The bean keeps no link from these
             * entries to the WorkLogAmount values in AmountInfoBean.
             */
            private List<EngineerWorkLogListBean> EngineerWorkLogList;
            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getServiceReport() {
                return ServiceReport;
            }

            public void setServiceReport(String ServiceReport) {
                this.ServiceReport = ServiceReport;
            }

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }

            public List<EngineerWorkLogListBean> getEngineerWorkLogList() {
                return EngineerWorkLogList;
            }

            public void setEngineerWorkLogList(List<EngineerWorkLogListBean> engineerWorkLogList) {
                EngineerWorkLogList = engineerWorkLogList;
            }

            /**
             * UserId is an int, so an unset id reads as 0.
             */
            public static class EngineerWorkLogListBean {
                private int UserId;
                private String TrueName;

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
            }
        }

        /**
         * Inner payload of ThirdReportBean: a remark plus a concrete ArrayList of files, which the
         * getter returns by reference.
         */
        public static class ThirdReportChildBean {
            private ArrayList<FileListBean> FileList;
            private String Remark;

            public ArrayList<FileListBean> getFileList() {
                return FileList;
            }

            public void setFileList(ArrayList<FileListBean> fileList) {
                FileList = fileList;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                Remark = remark;
            }
        }

        /**
         * Wraps ThirdReportChildBean in a field also named ThirdReport, so reaching the files
         * takes data.getThirdReport().getThirdReport().getFileList(). Each step may be null and
         * needs its own check.
         */
        public static class ThirdReportBean {
            private boolean IsExist;
            private boolean IsOpen;
            private String Title;
            private ThirdReportChildBean ThirdReport;

            public boolean isExist() {
                return IsExist;
            }

            public void setExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public ThirdReportChildBean getThirdReport() {
                return ThirdReport;
            }

            public void setThirdReport(ThirdReportChildBean thirdReport) {
                ThirdReport = thirdReport;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public boolean isOpen() {
                return IsOpen;
            }

            public void setOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }
        }

        /**
         * Settlement section. JobDeposit, TrueTotalAmount and DifferAmount are separate strings,
         * and the bean does not subtract one from another, so DifferAmount agrees with the other
         * two only if it was set that way.
         */
        public static class TerminationSettleBean {


            private boolean IsExist;
            private boolean IsOpen;
            private String Title;
            private String Remark;
            private String JobDeposit;
            private String TrueTotalAmount;
            private String DifferAmount;
            /**
             * Int status stored beside DifferAmount. AmountInfoBean carries its own DifferStatus,
             * and the two are not linked.
             */
            private int DifferStatus;



            public boolean isExist() {
                return IsExist;
            }

            public void setExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String remark) {
                this.Remark = remark;
            }

            public boolean isOpen() {
                return IsOpen;
            }

            public void setOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }

            public String getJobDeposit() {
                return JobDeposit;
            }

            public void setJobDeposit(String jobDeposit) {
                JobDeposit = jobDeposit;
            }

            public String getTrueTotalAmount() {
                return TrueTotalAmount;
            }

            public void setTrueTotalAmount(String trueTotalAmount) {
                TrueTotalAmount = trueTotalAmount;
            }

            public String getDifferAmount() {
                return DifferAmount;
            }

            public void setDifferAmount(String differAmount) {
                DifferAmount = differAmount;
            }

            public int getDifferStatus() {
                return DifferStatus;
            }

            public void setDifferStatus(int differStatus) {
                DifferStatus = differStatus;
            }
        }

        /**
         * Evaluation section. Each level is a String, so the bean sets no scale or range and
         * returns whatever text was stored.
         */
        public static class JobEvaluationBean {
            private boolean IsExist;

            private String BehaviorLevel;
            private String Remark;
            private String ServiceQualityLevel;
            private String TechnicalLevel;
            private String ButtjointLevel;
            private boolean IsOpen;

            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public String getBehaviorLevel() {
                return BehaviorLevel;
            }

            public void setBehaviorLevel(String BehaviorLevel) {
                this.BehaviorLevel = BehaviorLevel;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getServiceQualityLevel() {
                return ServiceQualityLevel;
            }

            public void setServiceQualityLevel(String ServiceQualityLevel) {
                this.ServiceQualityLevel = ServiceQualityLevel;
            }

            public String getTechnicalLevel() {
                return TechnicalLevel;
            }

            public void setTechnicalLevel(String TechnicalLevel) {
                this.TechnicalLevel = TechnicalLevel;
            }

            public String getButtjointLevel() {
                return ButtjointLevel;
            }

            public void setButtjointLevel(String ButtjointLevel) {
                this.ButtjointLevel = ButtjointLevel;
            }

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }
        }

        /**
         * Amount section. Almost every amount is a String, several come in pairs with a _NoTax or
         * TaxAmount counterpart, and remarks and file lists sit beside the amounts they annotate.
         * TotalAmount and TobePayAmount are stored values, not sums: the bean computes nothing, so
         * they agree with the parts only if they were set that way.
         */
        public static class AmountInfoBean {
            private String CouponAmountName;
            /**
             * Subsidy is an int, while SubsidyAmount and SubsidyAmount_NoTax below are Strings.
             * The three are separate fields, and setting one leaves the others unchanged.
             */
            private int  Subsidy;
            private String DeductAmount;
            private String Title;
            private String WorkLogAmount;
            private boolean IsOpen;
            private String OvertimeAmount;
            private String OvertimeAmountRemark;
            private String SubsidyAmount;
            /**
             * Underscore names carry through to the accessors, as in getSubsidyAmount_NoTax and
             * setSubsidyAmount_NoTax, so renaming the field means renaming both methods.
             */
            private String SubsidyAmount_NoTax;
            private String TotalAmount;
            private boolean IsExist;
            private String OtherAmount;
            private String OtherAmountRemark;
            /**
             * File lists are concrete ArrayLists held by reference. A null list means none was
             * set, which differs from an empty list.
             */
            private ArrayList<FileListBean> TrafficAmountFileList;
            private ArrayList<FileListBean> WorkLogAmountFileList;
            private String PayedDeposit;

            private String TrafficPriceRemark;
            private String HousingAmount;
            private String HousingPriceRemark;
            /**
             * PDTrafficAmount and PDTaxAmount are plain Strings with their own accessors; the bean
             * does not relate them to TrafficPriceRemark or to any other traffic field.
             */
            private  String PDTrafficAmount;
            private String PDTaxAmount;
            /**
             * Same name and type as TerminationSettleBean.DifferStatus, but it is a separate field
             * in a separate object.
             */
            private int DifferStatus;



            public int getDifferStatus() {
                return DifferStatus;
            }

            public void setDifferStatus(int differStatus) {
                DifferStatus = differStatus;
            }

            public int getSubsidy() {
                return Subsidy;
            }

            public void setSubsidy(int subsidy) {
                Subsidy = subsidy;
            }

            public String getPDTrafficAmount() {
                return PDTrafficAmount;
            }

            public void setPDTrafficAmount(String PDTrafficAmount) {
                this.PDTrafficAmount = PDTrafficAmount;
            }

            public String getPDTaxAmount() {
                return PDTaxAmount;
            }

            public void setPDTaxAmount(String PDTaxAmount) {
                this.PDTaxAmount = PDTaxAmount;
            }

            public String getTrafficPriceRemark() {
                return TrafficPriceRemark;
            }

            public void setTrafficPriceRemark(String trafficPriceRemark) {
                TrafficPriceRemark = trafficPriceRemark;
            }

            public String getHousingPriceRemark() {
                return HousingPriceRemark;
            }

            public void setHousingPriceRemark(String housingPriceRemark) {
                HousingPriceRemark = housingPriceRemark;
            }

            /**
             * These accessors appear before FoodAmount is declared. Java fields are in scope
             * across the whole class body, so the order of declarations here does not affect
             * behaviour, and the same holds for TobePayAmount further down.
             */
            public String getFoodAmount() {
                return FoodAmount;
            }

            public void setFoodAmount(String foodAmount) {
                FoodAmount = foodAmount;
            }

            /**
             * The food amount, its remark and its tax amount are three independent Strings, so
             * setting FoodAmount does not update FoodTaxAmount.
             */
            private String FoodAmount;
            private String FoodAmountRemark;
            private String FoodTaxAmount;

            public String getFoodAmountRemark() {
                return FoodAmountRemark;
            }

            public void setFoodAmountRemark(String foodAmountRemark) {
                FoodAmountRemark = foodAmountRemark;
            }

            public String getFoodTaxAmount() {
                return FoodTaxAmount;
            }

            public void setFoodTaxAmount(String foodTaxAmount) {
                FoodTaxAmount = foodTaxAmount;
            }

            public String getHousingAmount() {
                return HousingAmount;
            }

            public void setHousingAmount(String housingAmount) {
                HousingAmount = housingAmount;
            }

            public String getCouponAmountName() {
                return CouponAmountName;
            }

            public void setCouponAmountName(String couponAmountName) {
                CouponAmountName = couponAmountName;
            }

            public String getCouponAmount() {
                return CouponAmount;
            }

            public void setCouponAmount(String couponAmount) {
                CouponAmount = couponAmount;
            }

            /**
             * CouponAmount and CouponAmountName are separate Strings. SendDespositBean keeps its
             * own CouponAmount, and none of these values is copied to another.
             */
            private String CouponAmount;

            /**
             * Tax and no-tax values are stored, not derived. For example, setting OvertimeAmount
             * leaves OvertimeAmount_NoTax at whatever it held before, which is null if it was
             * never set.
             */
            private String OtherTaxAmount;
            private String SupplementDeduct;
            private String HousingTaxAmount;
            private String OvertimeAmount_NoTax;
            private String WorkLogAmount_NoTax;

            private String WorkLogAmountRemark;

            /**
             * Attachment lists for the other, housing and overtime amounts. Each getter returns
             * its own list instance, and all three start as null.
             */
            private ArrayList<FileListBean> OtherAmountFileList;
            private ArrayList<FileListBean> HousingAmountFileList;
            private ArrayList<FileListBean> OvertimeAmountFileList;

            public String getOtherTaxAmount() {
                return OtherTaxAmount;
            }

            public void setOtherTaxAmount(String otherTaxAmount) {
                OtherTaxAmount = otherTaxAmount;
            }

            public String getSupplementDeduct() {
                return SupplementDeduct;
            }

            public void setSupplementDeduct(String supplementDeduct) {
                SupplementDeduct = supplementDeduct;
            }

            public String getHousingTaxAmount() {
                return HousingTaxAmount;
            }

            public void setHousingTaxAmount(String housingTaxAmount) {
                HousingTaxAmount = housingTaxAmount;
            }

            public String getOvertimeAmount_NoTax() {
                return OvertimeAmount_NoTax;
            }

            public void setOvertimeAmount_NoTax(String overtimeAmount_NoTax) {
                OvertimeAmount_NoTax = overtimeAmount_NoTax;
            }

            public String getWorkLogAmount_NoTax() {
                return WorkLogAmount_NoTax;
            }

            public void setWorkLogAmount_NoTax(String workLogAmount_NoTax) {
                WorkLogAmount_NoTax = workLogAmount_NoTax;
            }

            public String getSubsidyAmount_NoTax() {
                return SubsidyAmount_NoTax;
            }

            public void setSubsidyAmount_NoTax(String subsidyAmount_NoTax) {
                SubsidyAmount_NoTax = subsidyAmount_NoTax;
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

            public ArrayList<FileListBean> getOvertimeAmountFileList() {
                return OvertimeAmountFileList;
            }

            public void setOvertimeAmountFileList(ArrayList<FileListBean> overtimeAmountFileList) {
                OvertimeAmountFileList = overtimeAmountFileList;
            }

            /**
             * PayedDeposit here is a separate String from SendDespositBean.PayedDepositAmount, and
             * the two sections are filled independently.
             */
            public String getPayedDeposit() {
                return PayedDeposit;
            }

            public void setPayedDeposit(String payedDeposit) {
                PayedDeposit = payedDeposit;
            }

            public String getTobePayAmount() {
                return TobePayAmount;
            }

            public void setTobePayAmount(String tobePayAmount) {
                TobePayAmount = tobePayAmount;
            }

            private String TobePayAmount;
            public String getDeductAmount() {
                return DeductAmount;
            }

            public void setDeductAmount(String deductAmount) {
                DeductAmount = deductAmount;
            }

            public String getOtherAmount() {
                return OtherAmount;
            }

            public void setOtherAmount(String otherAmount) {
                OtherAmount = otherAmount;
            }

            public String getOvertimeAmountRemark() {
                return OvertimeAmountRemark;
            }

            public void setOvertimeAmountRemark(String overtimeAmountRemark) {
                OvertimeAmountRemark = overtimeAmountRemark;
            }

            public String getOtherAmountRemark() {
                return OtherAmountRemark;
            }

            public void setOtherAmountRemark(String otherAmountRemark) {
                OtherAmountRemark = otherAmountRemark;
            }

            public String getWorkLogAmountRemark() {
                return WorkLogAmountRemark;
            }

            public void setWorkLogAmountRemark(String workLogAmountRemark) {
                WorkLogAmountRemark = workLogAmountRemark;
            }

            public ArrayList<FileListBean> getTrafficAmountFileList() {
                return TrafficAmountFileList;
            }

            public void setTrafficAmountFileList(ArrayList<FileListBean> trafficAmountFileList) {
                TrafficAmountFileList = trafficAmountFileList;
            }

            public ArrayList<FileListBean> getWorkLogAmountFileList() {
                return WorkLogAmountFileList;
            }

            public void setWorkLogAmountFileList(ArrayList<FileListBean> workLogAmountFileList) {
                WorkLogAmountFileList = workLogAmountFileList;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }



            /**
             * isIsOpen and setIsOpen follow the same double-prefix pattern as isIsExist, which
             * gives property names isOpen and isExist in this class.
             */
            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }

            public String getSubsidyAmount() {
                return SubsidyAmount;
            }

            public void setSubsidyAmount(String SubsidyAmount) {
                this.SubsidyAmount = SubsidyAmount;
            }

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

            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public String getOvertimeAmount() {
                return OvertimeAmount;
            }

            public void setOvertimeAmount(String OvertimeAmount) {
                this.OvertimeAmount = OvertimeAmount;
            }
        }

        /**
         * Invite section: two flags and a list of recommended receivers. Its accessors use isExist
         * and isOpen, so the property names here are exist and open.
         */
        public static class InviteViewModelBean {
            private boolean IsExist;
            private boolean IsOpen;
            /**
             * Returned by reference. The invite flags do not say whether this list is filled, so
             * it may be null even when IsExist is true.
             */
            private List<RecommendReceiverListBean> RecommendReceiverList;

            public boolean isExist() {
                return IsExist;
            }

            public void setExist(boolean exist) {
                IsExist = exist;
            }

            public boolean isOpen() {
                return IsOpen;
            }

            public void setOpen(boolean open) {
                IsOpen = open;
            }

            public List<RecommendReceiverListBean> getRecommendReceiverList() {
                return RecommendReceiverList;
            }

            public void setRecommendReceiverList(List<RecommendReceiverListBean> recommendReceiverList) {
                RecommendReceiverList = recommendReceiverList;
            }
        }

        /**
         * One recommended receiver. InviteStatus and UserType are ints with 0 as the unset value,
         * and Distance is a String, so the bean neither parses it nor sorts by it.
         */
        public static class RecommendReceiverListBean {
            private String AccountName;
            private int UserId;
            private String RoleName;
            private int UserType;
            private String UserCode;
            private String Distance;
            private String HeadPicUrl;



            /**
             * Setting InviteStatus on an element obtained from getRecommendReceiverList changes
             * that element inside the bean itself, because the list holds references rather than
             * copies.
             */
            private int InviteStatus;

            public int getInviteStatus() {
                return InviteStatus;
            }

            public void setInviteStatus(int inviteStatus) {
                InviteStatus = inviteStatus;
            }

            public int getUserType() {
                return UserType;
            }

            public String getHeadPicUrl() {
                return HeadPicUrl;
            }

            public void setHeadPicUrl(String headPicUrl) {
                HeadPicUrl = headPicUrl;
            }

            public String getDistance() {
                return Distance;
            }

            public void setDistance(String distance) {
                Distance = distance;
            }

            public void setUserType(int userType) {
                UserType = userType;
            }

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String userCode) {
                UserCode = userCode;
            }

            public String getAccountName() {
                return AccountName;
            }

            public void setAccountName(String AccountName) {
                this.AccountName = AccountName;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getRoleName() {
                return RoleName;
            }

            public void setRoleName(String RoleName) {
                this.RoleName = RoleName;
            }
        }

        /**
         * Progress section: a title, a chat group id of its own, two flags, the assigned users and
         * one destination point.
         */
        public static class JobProgressBean {
            private String Title;
            private String EasemobGroupId;
            private boolean IsOpen;
            private boolean IsExist;
            /**
             * Assigned users list. IsExist and IsOpen do not track whether it is empty or null.
             */
            private List<AssignUserListBean> AssignUserList;

            /**
             * Null until set. When present, its coordinates are Strings, so any numeric use needs
             * a conversion first and must handle null or non-numeric text.
             */
            private DestinationBean Destination;

            public DestinationBean getDestination() {
                return Destination;
            }

            public void setDestination(DestinationBean destination) {
                Destination = destination;
            }

            /**
             * Destination point with Lat and Lng as Strings. The two are set separately, so one
             * can be filled while the other is null.
             */
            public static class DestinationBean {
                private String Lat;

                private String Lng;

                public String getLat() {
                    return Lat;
                }

                public void setLat(String lat) {
                    Lat = lat;
                }

                public String getLng() {
                    return Lng;
                }

                public void setLng(String lng) {
                    Lng = lng;
                }
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getEasemobGroupId() {
                return EasemobGroupId;
            }

            public void setEasemobGroupId(String easemobGroupId) {
                EasemobGroupId = easemobGroupId;
            }

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }

            public List<AssignUserListBean> getAssignUserList() {
                return AssignUserList;
            }

            public void setAssignUserList(List<AssignUserListBean> assignUserList) {
                AssignUserList = assignUserList;
            }

            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean isExist) {
                IsExist = isExist;
            }
        }

        /**
         * One assigned user, with contact details, location, a selection flag and a progress
         * history. Lat and Lng are Strings, as in DestinationBean. SelectStatus is a boolean here,
         * whereas SpecialRemarkListBean uses an int for a field of the same name.
         */
        public static class AssignUserListBean {
            private String LastProgressCreateTime;
            private String Handset;
            private String ProvinceName;
            private String CityName;
            private String EngineerGrade;
            private int UserId;
            private String TrueName;
            private String UserFace;
            private String ProCateBrandAuth;
            /**
             * LastProgressContent and LastProgressCreateTime are stored values. Nothing here takes
             * them from the last entry of UserProgressList, so they can disagree with it.
             */
            private String LastProgressContent;
            private String Lat;
            private String Lng;
            /**
             * Mutable flag that defaults to false, so every user starts unselected unless a value
             * was set.
             */
            private boolean SelectStatus;
            private List<UserProgressListBean> UserProgressList;
            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String provinceName) {
                ProvinceName = provinceName;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String cityName) {
                CityName = cityName;
            }

            public String getLastProgressContent() {
                return LastProgressContent;
            }

            public void setLastProgressContent(String lastProgressContent) {
                LastProgressContent = lastProgressContent;
            }

            public List<UserProgressListBean> getUserProgressList() {
                return UserProgressList;
            }

            public void setUserProgressList(List<UserProgressListBean> userProgressList) {
                UserProgressList = userProgressList;
            }

            /**
             * One progress entry. Id, JobId, UserId, StepNum and ProgressStatus are ints that read
             * 0 when unset. CreateTime is a String, so ordering entries by time needs parsing, and
             * list order is whatever was set.
             */
            public static class UserProgressListBean  {
                private int Id;
                private int JobId;
                private int UserId;
                private int StepNum;
                private String Content;
                private String CreateTime;
                private String Remark;

                private int ProgressStatus;

                public int getProgressStatus() {
                    return ProgressStatus;
                }

                public void setProgressStatus(int progressStatus) {
                    ProgressStatus = progressStatus;
                }

                public int getId() {
                    return Id;
                }

                public void setId(int id) {
                    Id = id;
                }

                public int getJobId() {
                    return JobId;
                }

                public void setJobId(int jobId) {
                    JobId = jobId;
                }

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public int getStepNum() {
                    return StepNum;
                }

                public void setStepNum(int stepNum) {
                    StepNum = stepNum;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String content) {
                    Content = content;
                }

                public String getCreateTime() {
                    return CreateTime;
                }

                public void setCreateTime(String createTime) {
                    CreateTime = createTime;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String remark) {
                    Remark = remark;
                }
            }


            public String getLat() {
                return Lat;
            }

            public void setLat(String lat) {
                Lat = lat;
            }

            public String getLng() {
                return Lng;
            }

            public void setLng(String lng) {
                Lng = lng;
            }

            public boolean isSelectStatus() {
                return SelectStatus;
            }

            public void setSelectStatus(boolean selectStatus) {
                SelectStatus = selectStatus;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int userId) {
                UserId = userId;
            }

            public String getTrueName() {
                return TrueName;
            }

            public void setTrueName(String trueName) {
                TrueName = trueName;
            }

            public String getUserFace() {
                return UserFace;
            }

            public void setUserFace(String userFace) {
                UserFace = userFace;
            }



            public String getEngineerGrade() {
                return EngineerGrade;
            }
            public void setEngineerGrade(String engineerGrade) {
                EngineerGrade = engineerGrade;
            }

            public String getHandset() {
                return Handset;
            }

            public void setHandset(String handset) {
                Handset = handset;
            }

            public String getProCateBrandAuth() {
                return ProCateBrandAuth;
            }

            public void setProCateBrandAuth(String proCateBrandAuth) {
                ProCateBrandAuth = proCateBrandAuth;
            }


            public String getLastProgressCreateTime() {
                return LastProgressCreateTime;
            }

            public void setLastProgressCreateTime(String lastProgressCreateTime) {
                LastProgressCreateTime = lastProgressCreateTime;
            }
        }


        /**
         * Contract section. ContractId and ContractTemplateId are boxed Integers that can be null,
         * while SigningProgress is a primitive int that reads 0 when unset. Unboxing a null id, as
         * in int id = c.getContractId(), throws NullPointerException.
         */
        public static class JobServiceContractBean {
            /**
             * IsSign is independent of SigningProgress; the bean does not set one from the other.
             */
            private boolean IsSign;
            private Integer ContractId;
            private String ContractFileUrl;
            private Integer ContractTemplateId;
            private int SigningProgress;

            public boolean isSign() {
                return IsSign;
            }

            public void setSign(boolean sign) {
                IsSign = sign;
            }

            public Integer getContractId() {
                return ContractId;
            }

            public void setContractId(Integer contractId) {
                ContractId = contractId;
            }

            public String getContractFileUrl() {
                return ContractFileUrl;
            }

            public void setContractFileUrl(String contractFileUrl) {
                ContractFileUrl = contractFileUrl;
            }

            public Integer getContractTemplateId() {
                return ContractTemplateId;
            }

            public void setContractTemplateId(Integer contractTemplateId) {
                ContractTemplateId = contractTemplateId;
            }

            public int getSigningProgress() {
                return SigningProgress;
            }

            public void setSigningProgress(int signingProgress) {
                SigningProgress = signingProgress;
            }
        }


        /*哪儿抽到奖励提示*/
        public static class JobDrawPrizeInfo {
            /**
             * Both fields default independently: IsShowDialog to false and H5Url to null. A true
             * flag does not guarantee that the URL was set.
             */
            private boolean IsShowDialog;
            private String H5Url;

            public boolean isShowDialog() {
                return IsShowDialog;
            }

            public void setShowDialog(boolean showDialog) {
                IsShowDialog = showDialog;
            }

            public String getH5Url() {
                return H5Url;
            }

            public void setH5Url(String h5Url) {
                H5Url = h5Url;
            }
        }

        /*红包浮窗相关*/
        public static class RedEnvelopesInfo {
            /**
             * The flag, the amount and the image reference are set separately. RedEnvelopesAmount
             * is a String, so the bean does not format or check it.
             */
            private boolean IsShowRedEnvelopes;
            private String RedEnvelopesAmount;
            private String WxErCodeImg;

            public boolean isShowRedEnvelopes() {
                return IsShowRedEnvelopes;
            }

            public void setShowRedEnvelopes(boolean showRedEnvelopes) {
                IsShowRedEnvelopes = showRedEnvelopes;
            }

            public String getRedEnvelopesAmount() {
                return RedEnvelopesAmount;
            }

            public void setRedEnvelopesAmount(String redEnvelopesAmount) {
                RedEnvelopesAmount = redEnvelopesAmount;
            }

            public String getWxErCodeImg() {
                return WxErCodeImg;
            }

            public void setWxErCodeImg(String wxErCodeImg) {
                WxErCodeImg = wxErCodeImg;
            }
        }

        /**
         * Carries only the two section flags. DataBean.getJobExceptionView() returns null when the
         * section was never set, so callers must check for that before reading either flag.
         */
        public static class JobExceptionViewBean {
            private boolean IsExist;

            private boolean IsOpen;

            public boolean isExist() {
                return IsExist;
            }

            public void setExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public boolean isOpen() {
                return IsOpen;
            }

            public void setOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }
        }

        /**
         * Engineer section with a title, the usual two flags and a list of the EngineerListBean
         * type declared inside this class.
         */
        public static class EngineerVOBean {

            private boolean IsExist;
            private String Title;
            private boolean IsOpen;
            private List<EngineerListBean> EngineerList;

            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }

            public List<EngineerListBean> getEngineerList() {
                return EngineerList;
            }

            public void setEngineerList(List<EngineerListBean> EngineerList) {
                this.EngineerList = EngineerList;
            }

            /**
             * Distinct from PickJobBean.EngineerListBean, which has the same fields plus UserId. A
             * List of one type cannot be assigned to a List of the other, so code that handles
             * both must convert entry by entry.
             */
            public static class EngineerListBean {
                private String ProvinceName;
                private String HeadImg;
                /**
                 * HandSet and Handset are two different fields that differ only in case, each with
                 * its own getHandSet or getHandset accessor, so setting one never changes the
                 * other.
                 */
                private String HandSet;
                private String CityName;
                private String XianName;
                private boolean IsInsurance;
                /**
                 * Grade is an int that reads 0 when unset; AssignUserListBean keeps EngineerGrade
                 * as a String instead.
                 */
                private int Grade;
                private String TrueName;
                private String Handset;
                /**
                 * Brand authorisation names held as a List<String>; AssignUserListBean keeps the
                 * similar ProCateBrandAuth as a single String.
                 */
                private List<String> ProductBrandAuthList;

                public String getProvinceName() {
                    return ProvinceName;
                }

                public void setProvinceName(String ProvinceName) {
                    this.ProvinceName = ProvinceName;
                }

                public String getHeadImg() {
                    return HeadImg;
                }

                public void setHeadImg(String HeadImg) {
                    this.HeadImg = HeadImg;
                }

                public String getHandSet() {
                    return HandSet;
                }

                public void setHandSet(String HandSet) {
                    this.HandSet = HandSet;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public String getXianName() {
                    return XianName;
                }

                public void setXianName(String XianName) {
                    this.XianName = XianName;
                }

                public boolean isIsInsurance() {
                    return IsInsurance;
                }

                public void setIsInsurance(boolean IsInsurance) {
                    this.IsInsurance = IsInsurance;
                }

                public int getGrade() {
                    return Grade;
                }

                public void setGrade(int Grade) {
                    this.Grade = Grade;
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

                public List<String> getProductBrandAuthList() {
                    return ProductBrandAuthList;
                }

                public void setProductBrandAuthList(List<String> ProductBrandAuthList) {
                    this.ProductBrandAuthList = ProductBrandAuthList;
                }
            }
        }

        /**
         * Pick-job section that can hold a Company, a list of engineers, or both, with
         * PickJobSence as a raw int. The bean does not enforce which of Company and EngineerList
         * is present for a given PickJobSence.
         */
        public static class PickJobBean {

            private boolean IsExist;
            /**
             * Plain int with 0 as the unset value and no range check.
             */
            private int PickJobSence;
            private String Title;

            private boolean IsOpen;
            private CompanyBean Company;
            private List<EngineerListBean> EngineerList;

            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public int getPickJobSence() {
                return PickJobSence;
            }

            public void setPickJobSence(int pickJobSence) {
                PickJobSence = pickJobSence;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public boolean isIsOpen() {
                return IsOpen;
            }

            public void setIsOpen(boolean IsOpen) {
                this.IsOpen = IsOpen;
            }

            public CompanyBean getCompany() {
                return Company;
            }

            public void setCompany(CompanyBean Company) {
                this.Company = Company;
            }


            public List<EngineerListBean> getEngineerList() {
                return EngineerList;
            }

            public void setEngineerList(List<EngineerListBean> engineerList) {
                EngineerList = engineerList;
            }

            /**
             * Adds UserId to the fields of EngineerVOBean.EngineerListBean, and likewise keeps
             * both HandSet and Handset as separate fields.
             */
            public static class EngineerListBean {
                private int UserId;
                private String ProvinceName;
                private String CityName;
                private String TrueName;
                private String HeadImg;
                private String HandSet;
                private String XianName;
                private boolean IsInsurance;
                private String Handset;
                private int Grade;
                private List<String> ProductBrandAuthList;

                public int getUserId() {
                    return UserId;
                }

                public void setUserId(int userId) {
                    UserId = userId;
                }

                public String getProvinceName() {
                    return ProvinceName;
                }

                public void setProvinceName(String provinceName) {
                    ProvinceName = provinceName;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String cityName) {
                    CityName = cityName;
                }

                public String getTrueName() {
                    return TrueName;
                }

                public void setTrueName(String trueName) {
                    TrueName = trueName;
                }

                public String getHeadImg() {
                    return HeadImg;
                }

                public void setHeadImg(String headImg) {
                    HeadImg = headImg;
                }

                public String getHandSet() {
                    return HandSet;
                }

                public void setHandSet(String handSet) {
                    HandSet = handSet;
                }

                public String getXianName() {
                    return XianName;
                }

                public void setXianName(String xianName) {
                    XianName = xianName;
                }

                public boolean isIsInsurance() {
                    return IsInsurance;
                }

                public void setIsInsurance(boolean isInsurance) {
                    IsInsurance = isInsurance;
                }

                public String getHandset() {
                    return Handset;
                }

                public void setHandset(String handset) {
                    Handset = handset;
                }

                public int getGrade() {
                    return Grade;
                }

                public void setGrade(int grade) {
                    Grade = grade;
                }

                public List<String> getProductBrandAuthList() {
                    return ProductBrandAuthList;
                }

                public void setProductBrandAuthList(List<String> productBrandAuthList) {
                    ProductBrandAuthList = productBrandAuthList;
                }
            }

            /**
             * Company entry. CompanyId is an int that reads 0 when unset, and ProductBrandAuthList
             * is returned by reference.
             */
            public static class CompanyBean {
                private int CompanyId;
                private String CompanyName;
                private String XianName;
                private String CityName;
                private String ProvinceName;
                private String Logo;
                private String HandSet;
                private List<String> ProductBrandAuthList;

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

                public String getXianName() {
                    return XianName;
                }

                public void setXianName(String XianName) {
                    this.XianName = XianName;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public String getProvinceName() {
                    return ProvinceName;
                }

                public void setProvinceName(String ProvinceName) {
                    this.ProvinceName = ProvinceName;
                }

                public String getLogo() {
                    return Logo;
                }

                public void setLogo(String Logo) {
                    this.Logo = Logo;
                }

                public String getHandSet() {
                    return HandSet;
                }

                public void setHandSet(String HandSet) {
                    this.HandSet = HandSet;
                }

                public List<String> getProductBrandAuthList() {
                    return ProductBrandAuthList;
                }

                public void setProductBrandAuthList(List<String> ProductBrandAuthList) {
                    this.ProductBrandAuthList = ProductBrandAuthList;
                }
            }
        }

        /**
         * Amount view for the payment-node flow: a service report, a payment summary, the project
         * amounts and the node list, plus a coupon flag and a coupon count.
         */
        public static class JobAmountVOBean {
            private ServiceReportBean ServiceReport;
            private JobPaymentSummaryBean JobPaymentSummary;
            private AmountInfoProjectBean AmountInfo;
            /**
             * Node list returned by reference. JobPaymentSummaryBean's counts are not refreshed
             * when this list changes.
             */
            private List<PaymentNodeListBean> PaymentNodeList;
            private boolean IsShowSelectCoupon;
            /**
             * Separate from SendDespositBean.UsableCouponCount; both are ints that are set
             * independently.
             */
            private int UsableCouponCount;

            public AmountInfoProjectBean getAmountInfo() {
                return AmountInfo;
            }

            public void setAmountInfo(AmountInfoProjectBean amountInfo) {
                AmountInfo = amountInfo;
            }

            public ServiceReportBean getServiceReport() {
                return ServiceReport;
            }

            public void setServiceReport(ServiceReportBean serviceReport) {
                ServiceReport = serviceReport;
            }

            public JobPaymentSummaryBean getJobPaymentSummary() {
                return JobPaymentSummary;
            }

            public void setJobPaymentSummary(JobPaymentSummaryBean jobPaymentSummary) {
                JobPaymentSummary = jobPaymentSummary;
            }

            public List<PaymentNodeListBean> getPaymentNodeList() {
                return PaymentNodeList;
            }

            public void setPaymentNodeList(List<PaymentNodeListBean> paymentNodeList) {
                PaymentNodeList = paymentNodeList;
            }

            public boolean isShowSelectCoupon() {
                return IsShowSelectCoupon;
            }

            public void setShowSelectCoupon(boolean showSelectCoupon) {
                IsShowSelectCoupon = showSelectCoupon;
            }

            public int getUsableCouponCount() {
                return UsableCouponCount;
            }

            public void setUsableCouponCount(int usableCouponCount) {
                UsableCouponCount = usableCouponCount;
            }
        }

        /**
         * Summary of payment nodes. TotalPaymentNodeCount and PendingPaymentNodeCount are stored
         * counts, not computed from PaymentNodeList, so, for example, a PendingPaymentNodeCount of
         * 2 while three nodes have IsCanPay true is a state the bean allows.
         */
        public static class JobPaymentSummaryBean {
            private boolean IsExist;
            private int TotalPaymentNodeCount;
            private String PendingPayAmount;
            /**
             * PaymentNodeId and NoteType are plain ints, and they are not checked against the Id
             * and NoteType of the entries in PaymentNodeList.
             */
            private int PaymentNodeId;
            private int NoteType;
            private int PendingPaymentNodeCount;

            public boolean isExist() {
                return IsExist;
            }

            public void setExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public int getTotalPaymentNodeCount() {
                return TotalPaymentNodeCount;
            }

            public void setTotalPaymentNodeCount(int TotalPaymentNodeCount) {
                this.TotalPaymentNodeCount = TotalPaymentNodeCount;
            }

            public String getPendingPayAmount() {
                return PendingPayAmount;
            }

            public void setPendingPayAmount(String PendingPayAmount) {
                this.PendingPayAmount = PendingPayAmount;
            }

            public int getPaymentNodeId() {
                return PaymentNodeId;
            }

            public void setPaymentNodeId(int PaymentNodeId) {
                this.PaymentNodeId = PaymentNodeId;
            }

            public int getNoteType() {
                return NoteType;
            }

            public void setNoteType(int NoteType) {
                this.NoteType = NoteType;
            }

            public int getPendingPaymentNodeCount() {
                return PendingPaymentNodeCount;
            }

            public void setPendingPaymentNodeCount(int PendingPaymentNodeCount) {
                this.PendingPaymentNodeCount = PendingPaymentNodeCount;
            }
        }

        /**
         * One payment node. Amount and RealPayAmount are separate Strings, and IsShowRealPayAmount
         * is a flag kept beside them; the bean does not hide or replace RealPayAmount based on
         * that flag.
         */
        public static class PaymentNodeListBean {
            private String Amount;
            private String EndDate;
            /**
             * Id and NoteType default to 0. NoteTypeName and PayStatusName are Strings kept
             * alongside them and are not derived from the ints.
             */
            private int Id;
            private boolean IsCanPay;
            private boolean IsShowRealPayAmount;
            private int NoteType;
            private String NoteTypeName;
            private String PayStatusName;
            private String RealPayAmount;

            public String getAmount() {
                return Amount;
            }

            public void setAmount(String amount) {
                Amount = amount;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public boolean isCanPay() {
                return IsCanPay;
            }

            public void setCanPay(boolean canPay) {
                IsCanPay = canPay;
            }

            public boolean isShowRealPayAmount() {
                return IsShowRealPayAmount;
            }

            public void setShowRealPayAmount(boolean showRealPayAmount) {
                IsShowRealPayAmount = showRealPayAmount;
            }

            public int getNoteType() {
                return NoteType;
            }

            public void setNoteType(int noteType) {
                NoteType = noteType;
            }

            public String getNoteTypeName() {
                return NoteTypeName;
            }

            public void setNoteTypeName(String noteTypeName) {
                NoteTypeName = noteTypeName;
            }

            public String getPayStatusName() {
                return PayStatusName;
            }

            public void setPayStatusName(String payStatusName) {
                PayStatusName = payStatusName;
            }

            public String getRealPayAmount() {
                return RealPayAmount;
            }

            public void setRealPayAmount(String realPayAmount) {
                RealPayAmount = realPayAmount;
            }
        }

        /**
         * Tax-amount set for the project flow. Every value, TrueTotalTaxAmount included, is a
         * String, and the bean does not sum the others into it.
         */
        public static class AmountInfoProjectBean {

            private String OtherTaxAmount;
            private String OvertimeTaxAmount;
            private String TrueTotalTaxAmount;
            private String SupplementDeduct;
            private String HousingTaxAmount;
            private String TrafficTaxAmount;
            private String WorkLogTaxAmount;
            public String getOtherTaxAmount() {
                return OtherTaxAmount;
            }

            public void setOtherTaxAmount(String OtherTaxAmount) {
                this.OtherTaxAmount = OtherTaxAmount;
            }

            public String getOvertimeTaxAmount() {
                return OvertimeTaxAmount;
            }

            public void setOvertimeTaxAmount(String OvertimeTaxAmount) {
                this.OvertimeTaxAmount = OvertimeTaxAmount;
            }

            public String getTrueTotalTaxAmount() {
                return TrueTotalTaxAmount;
            }

            public void setTrueTotalTaxAmount(String TrueTotalTaxAmount) {
                this.TrueTotalTaxAmount = TrueTotalTaxAmount;
            }

            public String getSupplementDeduct() {
                return SupplementDeduct;
            }

            public void setSupplementDeduct(String SupplementDeduct) {
                this.SupplementDeduct = SupplementDeduct;
            }

            public String getHousingTaxAmount() {
                return HousingTaxAmount;
            }

            public void setHousingTaxAmount(String HousingTaxAmount) {
                this.HousingTaxAmount = HousingTaxAmount;
            }

            public String getTrafficTaxAmount() {
                return TrafficTaxAmount;
            }

            public void setTrafficTaxAmount(String TrafficTaxAmount) {
                this.TrafficTaxAmount = TrafficTaxAmount;
            }

            public String getWorkLogTaxAmount() {
                return WorkLogTaxAmount;
            }

            public void setWorkLogTaxAmount(String WorkLogTaxAmount) {
                this.WorkLogTaxAmount = WorkLogTaxAmount;
            }
        }

        /**
         * Job section. It holds descriptive strings, flags, several key-value lists for display
         * groups, file and product-line lists, and coordinates in two systems. All values are
         * stored as set, and the bean formats, parses and validates nothing.
         */
        public static class JobBean {
            private String Title;
            private boolean IsOpen;
            private int JobId;
            private String JobTitle;
            private int JobType;
            private boolean IsUrgent;
            /**
             * The explicit false matches the default. Both the getter isIsProject and the setter
             * setIsProject carry the doubled prefix, so introspection sees a property named
             * isProject.
             */
            private boolean IsProject = false;
            /**
             * The day count is a String, so the bean does not treat it as a number.
             */
            private String ServiceDayCount;
            private String Address;
            private String ExecTime;
            private String ReleaseDate;
            private String ServiceContent;
            private String JobPriceRange;
            private boolean IsFreeToB2b;
            /**
             * The four info lists and CompanyProductLine share one entry type. Each is a separate
             * list and may be null while the others are filled.
             */
            private List<KeyValueBean> BaseInfo;
            private List<KeyValueBean> DetailInfo1;
            private List<KeyValueBean> DetailInfo2;
            private List<KeyValueBean> DetailInfo3;
            private List<KeyValueBean> CompanyProductLine;
            /**
             * Concrete ArrayList returned by reference, like the other FileListBean lists in these
             * classes.
             */
            private ArrayList<FileListBean> JobFileList;
            private List<JobProLineListBean> JobProLineList;
            private List<ReleaseWorkSpecialNeedBean> ServiceProblemList;
            private List<SpecialRemarkListBean> SpecialRemarkList;
            /**
             * PickJobUserId and PickJobCompanyId are ints with 0 as the unset value. They are not
             * linked to the Picker or PickJob beans held by DataBean.
             */
            private int PickJobUserId;
            private int PickJobCompanyId;

            /**
             * Public boxed Doubles with no accessors, read and written directly. They may be null,
             * and unboxing a null, as in double lat = job.BaiduLat, throws NullPointerException.
             * The Baidu and Gaode pairs are separate fields, and nothing here converts between
             * them.
             */
            public Double BaiduLng;
            public Double BaiduLat;
            public Double GaodeLng;
            public Double GaodeLat;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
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

            public int getJobType() {
                return JobType;
            }

            public void setJobType(int JobType) {
                this.JobType = JobType;
            }

            public boolean isUrgent() {
                return IsUrgent;
            }

            public void setUrgent(boolean isUrgent) {
                IsUrgent = isUrgent;
            }

            public boolean isIsProject() {
                return IsProject;
            }

            public void setIsProject(boolean project) {
                IsProject = project;
            }

            public String getServiceDayCount() {
                return ServiceDayCount;
            }

            public void setServiceDayCount(String ServiceDayCount) {
                this.ServiceDayCount = ServiceDayCount;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getExecTime() {
                return ExecTime;
            }

            public void setExecTime(String ExecTime) {
                this.ExecTime = ExecTime;
            }

            public String getReleaseDate() {
                return ReleaseDate;
            }

            public void setReleaseDate(String ReleaseDate) {
                this.ReleaseDate = ReleaseDate;
            }

            public String getServiceContent() {
                return ServiceContent;
            }

            public void setServiceContent(String ServiceContent) {
                this.ServiceContent = ServiceContent;
            }

            public String getJobPriceRange() {
                return JobPriceRange;
            }

            public void setJobPriceRange(String JobPriceRange) {
                this.JobPriceRange = JobPriceRange;
            }

            public boolean isFreeToB2b() {
                return IsFreeToB2b;
            }

            public void setFreeToB2b(boolean freeToB2b) {
                IsFreeToB2b = freeToB2b;
            }

            public List<KeyValueBean> getBaseInfo() {
                return BaseInfo;
            }

            public void setBaseInfo(List<KeyValueBean> BaseInfo) {
                this.BaseInfo = BaseInfo;
            }

            public List<KeyValueBean> getDetailInfo1() {
                return DetailInfo1;
            }

            public void setDetailInfo1(List<KeyValueBean> DetailInfo1) {
                this.DetailInfo1 = DetailInfo1;
            }

            public List<KeyValueBean> getDetailInfo2() {
                return DetailInfo2;
            }

            public void setDetailInfo2(List<KeyValueBean> DetailInfo2) {
                this.DetailInfo2 = DetailInfo2;
            }

            public List<KeyValueBean> getDetailInfo3() {
                return DetailInfo3;
            }

            public void setDetailInfo3(List<KeyValueBean> DetailInfo3) {
                this.DetailInfo3 = DetailInfo3;
            }

            public List<KeyValueBean> getCompanyProductLine() {
                return CompanyProductLine;
            }

            public void setCompanyProductLine(List<KeyValueBean> CompanyProductLine) {
                this.CompanyProductLine = CompanyProductLine;
            }

            public ArrayList<FileListBean> getJobFileList() {
                return JobFileList;
            }

            public void setJobFileList(ArrayList<FileListBean> JobFileList) {
                this.JobFileList = JobFileList;
            }

            public List<JobProLineListBean> getJobProLineList() {
                return JobProLineList;
            }

            public void setJobProLineList(List<JobProLineListBean> JobProLineList) {
                this.JobProLineList = JobProLineList;
            }

            public List<ReleaseWorkSpecialNeedBean> getServiceProblemList() {
                return ServiceProblemList;
            }

            public void setServiceProblemList(List<ReleaseWorkSpecialNeedBean> serviceProblemList) {
                ServiceProblemList = serviceProblemList;
            }

            public List<SpecialRemarkListBean> getSpecialRemarkList() {
                return SpecialRemarkList;
            }

            public void setSpecialRemarkList(List<SpecialRemarkListBean> specialRemarkList) {
                SpecialRemarkList = specialRemarkList;
            }

            public int getPickJobUserId() {
                return PickJobUserId;
            }

            public void setPickJobUserId(int pickJobUserId) {
                PickJobUserId = pickJobUserId;
            }

            public int getPickJobCompanyId() {
                return PickJobCompanyId;
            }

            public void setPickJobCompanyId(int pickJobCompanyId) {
                PickJobCompanyId = pickJobCompanyId;
            }

            public boolean isOpen() {
                return IsOpen;
            }

            public void setOpen(boolean open) {
                IsOpen = open;
            }

            /**
             * Product-line entry. IsDeviceCount is an int, not a boolean, and sits beside
             * DeviceCount; both read 0 when unset, and DayPrice is a String.
             */
            public static class JobProLineListBean {
                private int DeviceCount;
                /**
                 * ID, BrandId, ProductCategoryID, ServiceOfferId, ServiceStageId, DomainId and the
                 * category and series ids are ints. Each is paired with a name String that the
                 * bean does not look up or check against the id.
                 */
                private int ID;
                private int BrandId;
                private String BrandName;
                private int ProductCategoryID;
                private String ProductCategoryName;
                private int ServiceOfferId;
                private String ServiceOfferName;
                private int ServiceStageId;
                private String ServiceStageName;
                private int DomainId;
                private String DomainName;
                private String Content;
                private String JobProductLineStr;
                private int TwoProductCategoryId;
                private String TwoProductCategoryName;
                private int ThreeProductCategoryId;
                private String ThreeProductCategoryName;
                private String ThreeProductImgUrl;
                private String SeriesName;
                private int SeriesId;
                private String DayPrice;

                private int ServiceType;

                private int IsDeviceCount;

                public int getServiceType() {
                    return ServiceType;
                }

                public void setServiceType(int serviceType) {
                    ServiceType = serviceType;
                }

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


                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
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

                public String getContent() {
                    return Content;
                }

                public void setContent(String Content) {
                    this.Content = Content;
                }

                public String getJobProductLineStr() {
                    return JobProductLineStr;
                }

                public void setJobProductLineStr(String JobProductLineStr) {
                    this.JobProductLineStr = JobProductLineStr;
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

                public String getSeriesName() {
                    return SeriesName;
                }

                public void setSeriesName(String SeriesName) {
                    this.SeriesName = SeriesName;
                }

                public int getSeriesId() {
                    return SeriesId;
                }

                public void setSeriesId(int SeriesId) {
                    this.SeriesId = SeriesId;
                }

                public String getDayPrice() {
                    return DayPrice;
                }

                public void setDayPrice(String DayPrice) {
                    this.DayPrice = DayPrice;
                }
            }

            /**
             * Display pair with an optional phone number. IsShowPhone and PhoneNum are
             * independent, so the flag can be true while PhoneNum is null.
             */
            public static class KeyValueBean {
                private String Name;
                private String Value;
                private boolean IsShowPhone;
                private String PhoneNum;
                /**
                 * Exposed through isLongTime and setLongTime, and defaults to false.
                 */
                private boolean IsLongTime;

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public String getValue() {
                    return Value;
                }

                public boolean isLongTime() {
                    return IsLongTime;
                }

                public void setLongTime(boolean longTime) {
                    IsLongTime = longTime;
                }

                public void setValue(String value) {
                    Value = value;
                }

                public boolean isShowPhone() {
                    return IsShowPhone;
                }

                public void setShowPhone(boolean showPhone) {
                    IsShowPhone = showPhone;
                }

                public String getPhoneNum() {
                    return PhoneNum;
                }

                public void setPhoneNum(String phoneNum) {
                    PhoneNum = phoneNum;
                }


            }

            /**
             * Special remark whose SelectStatus is an int, unlike the boolean SelectStatus of
             * AssignUserListBean; 0 is its unset value.
             */
            public static class SpecialRemarkListBean {
                private int ID;
                private String Remark;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String remark) {
                    Remark = remark;
                }

                /**
                 * Declared after the ID and Remark accessors; the order of fields within the class
                 * has no effect on behaviour.
                 */
                private String Name;
                private int RemarkType;
                private int SelectStatus;

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public int getRemarkType() {
                    return RemarkType;
                }

                public void setRemarkType(int remarkType) {
                    RemarkType = remarkType;
                }

                public int getSelectStatus() {
                    return SelectStatus;
                }

                public void setSelectStatus(int selectStatus) {
                    SelectStatus = selectStatus;
                }
            }

        }

        /**
         * Name and phone pair that implements Android Parcelable, so instances, and the ArrayList
         * of them held by DataBean, can be written to a Parcel and rebuilt from one.
         */
        public static class PickEngineerHanSetBean implements Parcelable{
            private String Name;
            private String HandSet;

            /**
             * Declaring the Parcel constructor below removes Java's implicit no-argument
             * constructor. This empty constructor is what keeps new PickEngineerHanSetBean() and
             * reflective no-argument construction available.
             */
            public PickEngineerHanSetBean() {
            }

            public String getHandSet() {
                return HandSet;
            }

            public void setHandSet(String handSet) {
                HandSet = handSet;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            /**
             * Returns 0 because the bean writes only strings and no file descriptors; a nonzero
             * bitmask is expected only when file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes Name, then HandSet, and the Parcel constructor reads them back in that same
             * order. That order is the only link between the two methods, so swapping or adding a
             * write without the matching read makes Name come back holding the phone value and
             * HandSet the name. Null strings round-trip as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.Name);
                dest.writeString(this.HandSet);
            }

            /**
             * Restores the fields in the order in which writeToParcel wrote them; CREATOR is the
             * path through which Android calls it.
             */
            protected PickEngineerHanSetBean(Parcel in) {
                this.Name = in.readString();
                this.HandSet = in.readString();
            }

            /**
             * Android's Parcelable contract looks for a public static final field named exactly
             * CREATOR. Renaming it or making it non-static breaks unparceling of this class,
             * including lists of it.
             */
            public static final Creator<PickEngineerHanSetBean> CREATOR = new Creator<PickEngineerHanSetBean>() {
                @Override
                public PickEngineerHanSetBean createFromParcel(Parcel source) {
                    return new PickEngineerHanSetBean(source);
                }

                // Returns an array of the requested size with every slot null; for a size of 3 the
                // result is three nulls.
                @Override
                public PickEngineerHanSetBean[] newArray(int size) {
                    return new PickEngineerHanSetBean[size];
                }
            };
        }

        /**
         * Service node entry: report text and type, an id, a List of report files and one
         * SignatureFile. ReportFileList is declared as a List rather than an ArrayList, unlike the
         * other file lists, so code that needs an ArrayList must copy it.
         */
        public static class ServiceNodeBean {
            private String CreateTime;
            private String ReportContent;
            private int ReportType;
            private int Id;
            private List<FileListBean> ReportFileList;
            /**
             * Single file reference that is null when no signature was set, independent of
             * ReportFileList.
             */
            private FileListBean SignatureFile;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getReportContent() {
                return ReportContent;
            }

            public void setReportContent(String reportContent) {
                ReportContent = reportContent;
            }

            public int getReportType() {
                return ReportType;
            }

            public void setReportType(int reportType) {
                ReportType = reportType;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public List<FileListBean> getReportFileList() {
                return ReportFileList;
            }

            public void setReportFileList(List<FileListBean> reportFileList) {
                ReportFileList = reportFileList;
            }

            public FileListBean getSignatureFile() {
                return SignatureFile;
            }

            public void setSignatureFile(FileListBean signatureFile) {
                SignatureFile = signatureFile;
            }
        }
    }

    /**
     * One tender entry, declared at top level. IsHandsetUp is a public String with no accessors,
     * read and written directly, and IsBuyEngineerHandset is a boxed Boolean that may be null. The
     * entry carries its own EasemobGroupId, separate from DataBean's.
     */
    public static class TenderListBean {
        private String JobTitle;
        private int ContactStatus;
        /**
         * A String, not a boolean, so its content is text and any check on it is a string
         * comparison.
         */
        public String IsHandsetUp;
        /**
         * getBuyEngineerHandset and setBuyEngineerHandset drop the Is prefix, and the null state
         * must be checked before unboxing.
         */
        private Boolean IsBuyEngineerHandset;
        private AccountBean Account;
        private JobApplyOrderBean JobApplyOrder;
        private String EasemobGroupId;

        public String getEasemobGroupId() {
            return EasemobGroupId;
        }

        public void setEasemobGroupId(String easemobGroupId) {
            EasemobGroupId = easemobGroupId;
        }

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
        }

        public int getContactStatus() {
            return ContactStatus;
        }

        public void setContactStatus(int ContactStatus) {
            this.ContactStatus = ContactStatus;
        }

        public Boolean getBuyEngineerHandset() {
            return IsBuyEngineerHandset;
        }

        public void setBuyEngineerHandset(Boolean BuyEngineerHandset) {
            IsBuyEngineerHandset = BuyEngineerHandset;
        }

        public AccountBean getAccount() {
            return Account;
        }

        public void setAccount(AccountBean Account) {
            this.Account = Account;
        }

        public JobApplyOrderBean getJobApplyOrder() {
            return JobApplyOrder;
        }

        public void setJobApplyOrder(JobApplyOrderBean JobApplyOrder) {
            this.JobApplyOrder = JobApplyOrder;
        }
    }

    /**
     * Account behind a tender. AccountId, AccountType and WorkYear are ints that read 0 when
     * unset, JobDistance is a String, and the two name lists and WorkExperience are returned by
     * reference.
     */
    public static class AccountBean {
        private int AccountId;
        private String AccountName;
        private int AccountType;
        /**
         * A HandSet field also appears on PickEngineerHanSetBean, both EngineerListBean classes
         * and CompanyBean. Each is its own field, with no link between them.
         */
        private String HandSet;
        private String JobDistance;
        private String RoleName;
        private int WorkYear;
        private WorkExperienceBean WorkExperience;
        private List<String> BrandNameList;
        private List<String> ProductNameList;

        private String AuthTag;

        public String getAuthTag() {
            return AuthTag;
        }

        public void setAuthTag(String authTag) {
            AuthTag = authTag;
        }

        public int getAccountId() {
            return AccountId;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public String getHandSet() {
            return HandSet;
        }

        public void setHandSet(String HandSet) {
            this.HandSet = HandSet;
        }

        public String getJobDistance() {
            return JobDistance;
        }

        public void setJobDistance(String JobDistance) {
            this.JobDistance = JobDistance;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }

        public int getWorkYear() {
            return WorkYear;
        }

        public void setWorkYear(int WorkYear) {
            this.WorkYear = WorkYear;
        }

        public WorkExperienceBean getWorkExperience() {
            return WorkExperience;
        }

        public void setWorkExperience(WorkExperienceBean WorkExperience) {
            this.WorkExperience = WorkExperience;
        }

        public List<String> getBrandNameList() {
            return BrandNameList;
        }

        public void setBrandNameList(List<String> BrandNameList) {
            this.BrandNameList = BrandNameList;
        }

        public List<String> getProductNameList() {
            return ProductNameList;
        }

        public void setProductNameList(List<String> ProductNameList) {
            this.ProductNameList = ProductNameList;
        }
    }

    /**
     * Work experience entry. Year is a String, so the bean applies no numeric range.
     */
    public static class WorkExperienceBean {
        private String Description;
        private String Title;
        private String Year;

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }
    }

    /**
     * Link from a tender to its apply order: an int id that reads 0 when unset, and TenderAmount
     * as a String, which the bean neither parses nor compares with other amounts.
     */
    public static class JobApplyOrderBean {
        private int JobApplyOrderId;
        private String TenderAmount;

        public int getJobApplyOrderId() {
            return JobApplyOrderId;
        }

        public void setJobApplyOrderId(int JobApplyOrderId) {
            this.JobApplyOrderId = JobApplyOrderId;
        }

        public String getTenderAmount() {
            return TenderAmount;
        }

        public void setTenderAmount(String TenderAmount) {
            this.TenderAmount = TenderAmount;
        }
    }
}
