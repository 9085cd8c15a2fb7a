/*
 * Holds the result of one search as plain data: three int totals, for jobs, forum posts and
 * courses, and four lists of entries, for jobs, service offers, courses and forum posts. The
 * nested JobListBean describes one job and carries its own list of ProductTreesBean product lines.
 * The nested CourseListBean describes one course. Every member is a field with a getter and setter
 * that store and return values as given, with no checks, no derived values and no required call
 * order. Unset lists stay null, unset ints stay 0 and unset booleans stay false.
 */
package com.galvavo.supai.model;

import java.util.List;

public class HomeSearchRespBean {

    /**
     * The job total is kept apart from JobList, and nothing here ties it to JobList.size(). A
     * count of 40 can therefore sit beside a list of 10 entries, or beside a null list.
     */
    private int JobCount;
    private int ForumPostCount;
    private int CourseCount;
    /**
     * Each of the four lists is null until its setter runs, so code that iterates them must check
     * for null first. An empty list and a missing one are different states here.
     */
    private List<JobListBean> JobList;
    /**
     * Service offers use HomeSearchSendJobBean, a top-level class, not a nested type like the job
     * and course entries.
     */
    private List<HomeSearchSendJobBean> ServiceOfferList;
    private List<CourseListBean> CourseList;
    /**
     * Forum posts use CommunityArticleBean, not a type nested in this class.
     */
    private List<CommunityArticleBean> ForumPostList;

    public int getJobCount() {
        return JobCount;
    }

    public void setJobCount(int JobCount) {
        this.JobCount = JobCount;
    }

    public int getForumPostCount() {
        return ForumPostCount;
    }

    public void setForumPostCount(int ForumPostCount) {
        this.ForumPostCount = ForumPostCount;
    }

    public int getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(int CourseCount) {
        this.CourseCount = CourseCount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this bean too.
     */
    public List<JobListBean> getJobList() {
        return JobList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setJobList(List<JobListBean> JobList) {
        this.JobList = JobList;
    }

    public List<HomeSearchSendJobBean> getServiceOfferList() {
        return ServiceOfferList;
    }

    public void setServiceOfferList(List<HomeSearchSendJobBean> ServiceOfferList) {
        this.ServiceOfferList = ServiceOfferList;
    }

    public List<CourseListBean> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseListBean> CourseList) {
        this.CourseList = CourseList;
    }

    public List<CommunityArticleBean> getForumPostList() {
        return ForumPostList;
    }

    public void setForumPostList(List<CommunityArticleBean> ForumPostList) {
        this.ForumPostList = ForumPostList;
    }

    /**
     * One job in the search results. Most dates appear twice, as a raw string and as a Str
     * variant. Each of the two is set separately, so nothing keeps them in step.
     */
    public static class JobListBean {

        /**
         * ApprovedPayDt and ApprovedPayDtStr are independent fields, and setting one leaves the
         * other unchanged. The same holds for EndDate, ExecuteEndDt, ExecuteStartDt and
         * ServiceStartDt with their Str partners.
         */
        private String ApprovedPayDt;
        private String EndDate;
        private String ExecuteEndDt;
        private String ExecuteStartDt;
        /**
         * False until set. It is read through isIsUrgent and written through setIsUrgent.
         */
        private boolean IsUrgent;
        /**
         * Money values are strings, so ordering or summing them needs parsing first. Nothing
         * checks that MinAmount is at or below MaxAmount, or that either one is numeric.
         */
        private String MaxAmount;
        private String MinAmount;
        private String ServiceStageImgUrl;
        private String ApprovedPayDtStr;
        private String EndDateStr;
        private String ExecuteEndDtStr;
        private String ExecuteStartDtStr;
        /**
         * Amount is also a string and is not derived from MinAmount or MaxAmount.
         */
        private String Amount;
        private String City;
        /**
         * Numeric job id, 0 when never set. JobNo is a separate string field, and nothing links
         * the two.
         */
        private int JobId;
        private String JobNo;
        private String JobScore;
        /**
         * JobStatus holds a code and JobStatusStr holds its text, but no mapping between them
         * lives here, so updating one alone leaves them out of step. JobType/JobTypeStr and
         * TenderState/TenderStateStr work the same way.
         */
        private int JobStatus;
        private String JobStatusStr;
        private String JobTitle;
        private int JobType;
        private String JobTypeStr;
        private String Province;
        private String SureTaskImgUrl;
        /**
         * The count is stored as given and is 0 by default. It is not derived from any list in
         * this bean.
         */
        private int TenderNum;
        private int TenderState;
        private String TenderStateStr;
        /**
         * False until set. It is exposed through isIsProjectJob, with the same doubled prefix as
         * isIsUrgent.
         */
        private boolean IsProjectJob;
        private String IndustryStr;
        /**
         * Distance is kept as a string, and no unit or format is enforced here.
         */
        private String JobDistance;
        private String ServiceStartDt;
        private String ServiceStartDtStr;
        /**
         * The day count is stored on its own. No end date is computed from ServiceStartDt and this
         * value.
         */
        private int ServiceDayCount;
        /**
         * Product lines for this job. The list is null until setProductTrees runs.
         */
        private List<ProductTreesBean> ProductTrees;

        public String getApprovedPayDt() {
            return ApprovedPayDt;
        }

        public void setApprovedPayDt(String ApprovedPayDt) {
            this.ApprovedPayDt = ApprovedPayDt;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getExecuteEndDt() {
            return ExecuteEndDt;
        }

        public void setExecuteEndDt(String ExecuteEndDt) {
            this.ExecuteEndDt = ExecuteEndDt;
        }

        public String getExecuteStartDt() {
            return ExecuteStartDt;
        }

        public void setExecuteStartDt(String ExecuteStartDt) {
            this.ExecuteStartDt = ExecuteStartDt;
        }

        /**
         * The getter name keeps the field's Is prefix, giving isIsUrgent. Renaming it changes the
         * public method name that callers use.
         */
        public boolean isIsUrgent() {
            return IsUrgent;
        }

        public void setIsUrgent(boolean IsUrgent) {
            this.IsUrgent = IsUrgent;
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

        public String getServiceStageImgUrl() {
            return ServiceStageImgUrl;
        }

        public void setServiceStageImgUrl(String ServiceStageImgUrl) {
            this.ServiceStageImgUrl = ServiceStageImgUrl;
        }

        public String getApprovedPayDtStr() {
            return ApprovedPayDtStr;
        }

        public void setApprovedPayDtStr(String ApprovedPayDtStr) {
            this.ApprovedPayDtStr = ApprovedPayDtStr;
        }

        public String getEndDateStr() {
            return EndDateStr;
        }

        public void setEndDateStr(String EndDateStr) {
            this.EndDateStr = EndDateStr;
        }

        public String getExecuteEndDtStr() {
            return ExecuteEndDtStr;
        }

        public void setExecuteEndDtStr(String ExecuteEndDtStr) {
            this.ExecuteEndDtStr = ExecuteEndDtStr;
        }

        public String getExecuteStartDtStr() {
            return ExecuteStartDtStr;
        }

        public void setExecuteStartDtStr(String ExecuteStartDtStr) {
            this.ExecuteStartDtStr = ExecuteStartDtStr;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public int getJobId() {
            return JobId;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public String getJobNo() {
            return JobNo;
        }

        public void setJobNo(String JobNo) {
            this.JobNo = JobNo;
        }

        public String getJobScore() {
            return JobScore;
        }

        public void setJobScore(String JobScore) {
            this.JobScore = JobScore;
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

        public String getJobTypeStr() {
            return JobTypeStr;
        }

        public void setJobTypeStr(String JobTypeStr) {
            this.JobTypeStr = JobTypeStr;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getSureTaskImgUrl() {
            return SureTaskImgUrl;
        }

        public void setSureTaskImgUrl(String SureTaskImgUrl) {
            this.SureTaskImgUrl = SureTaskImgUrl;
        }

        public int getTenderNum() {
            return TenderNum;
        }

        public void setTenderNum(int TenderNum) {
            this.TenderNum = TenderNum;
        }

        public int getTenderState() {
            return TenderState;
        }

        public void setTenderState(int TenderState) {
            this.TenderState = TenderState;
        }

        public String getTenderStateStr() {
            return TenderStateStr;
        }

        public void setTenderStateStr(String TenderStateStr) {
            this.TenderStateStr = TenderStateStr;
        }

        public boolean isIsProjectJob() {
            return IsProjectJob;
        }

        public void setIsProjectJob(boolean IsProjectJob) {
            this.IsProjectJob = IsProjectJob;
        }

        public String getIndustryStr() {
            return IndustryStr;
        }

        public void setIndustryStr(String IndustryStr) {
            this.IndustryStr = IndustryStr;
        }

        public String getJobDistance() {
            return JobDistance;
        }

        public void setJobDistance(String JobDistance) {
            this.JobDistance = JobDistance;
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

        public void setServiceStartDtStr(String ServiceStartDtStr) {
            this.ServiceStartDtStr = ServiceStartDtStr;
        }

        public int getServiceDayCount() {
            return ServiceDayCount;
        }

        public void setServiceDayCount(int ServiceDayCount) {
            this.ServiceDayCount = ServiceDayCount;
        }

        public List<ProductTreesBean> getProductTrees() {
            return ProductTrees;
        }

        public void setProductTrees(List<ProductTreesBean> ProductTrees) {
            this.ProductTrees = ProductTrees;
        }

        /**
         * One product line within a job, pairing ids with names for brand, product, product
         * domain, serial and service stage. The ids are ints that default to 0, and the names are
         * strings that default to null.
         */
        public static class ProductTreesBean {

            private String ProductName;
            private int BrandId;
            private String BrandName;
            /**
             * Unlike its neighbours, this field starts lower-case and holds a String.
             * HomeSearchSendJobBean keeps TwoProductCategoryId as an int, so matching the two
             * needs a conversion.
             */
            private String twoProductCategoryId;
            private String ProductDomainName;
            private int ProductId;
            private int ProductDomainId;
            /**
             * Count is stored as given and is 0 if never set.
             */
            private int Count;
            private int SerialId;
            private String SerialName;
            /**
             * ServiceStageId and ServiceStageName are set separately, so nothing keeps the id and
             * the name consistent.
             */
            private int ServiceStageId;
            private String ServiceStageName;

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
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

            public String getTwoProductCategoryId() {
                return twoProductCategoryId;
            }

            public void setTwoProductCategoryId(String twoProductCategoryId) {
                this.twoProductCategoryId = twoProductCategoryId;
            }

            public String getProductDomainName() {
                return ProductDomainName;
            }

            public void setProductDomainName(String ProductDomainName) {
                this.ProductDomainName = ProductDomainName;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getProductDomainId() {
                return ProductDomainId;
            }

            public void setProductDomainId(int ProductDomainId) {
                this.ProductDomainId = ProductDomainId;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public int getSerialId() {
                return SerialId;
            }

            public void setSerialId(int SerialId) {
                this.SerialId = SerialId;
            }

            public String getSerialName() {
                return SerialName;
            }

            public void setSerialName(String SerialName) {
                this.SerialName = SerialName;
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
        }
    }

    /**
     * One course in the search results. Its fields start lower-case, unlike the job fields above,
     * and are stored as given.
     */
    public static class CourseListBean {

        /**
         * Numeric key, 0 if never set. scourseNo is a separate string with no link to it.
         */
        private int pkid;
        private String scourseNo;
        private String scourseName;
        /**
         * The count is kept as an int and is unrelated to any list in this bean.
         */
        private int mediaCount;
        /**
         * dcreateDate and stimeSpan stay strings, and nothing here parses or validates them.
         */
        private String dcreateDate;
        private String scoverImageUrl;
        private String stimeSpan;

        public int getPkid() {
            return pkid;
        }

        public void setPkid(int pkid) {
            this.pkid = pkid;
        }

        public String getScourseNo() {
            return scourseNo;
        }

        public void setScourseNo(String scourseNo) {
            this.scourseNo = scourseNo;
        }

        public String getScourseName() {
            return scourseName;
        }

        public void setScourseName(String scourseName) {
            this.scourseName = scourseName;
        }

        public int getMediaCount() {
            return mediaCount;
        }

        public void setMediaCount(int mediaCount) {
            this.mediaCount = mediaCount;
        }

        public String getDcreateDate() {
            return dcreateDate;
        }

        public void setDcreateDate(String dcreateDate) {
            this.dcreateDate = dcreateDate;
        }

        public String getScoverImageUrl() {
            return scoverImageUrl;
        }

        public void setScoverImageUrl(String scoverImageUrl) {
            this.scoverImageUrl = scoverImageUrl;
        }

        public String getStimeSpan() {
            return stimeSpan;
        }

        public void setStimeSpan(String stimeSpan) {
            this.stimeSpan = stimeSpan;
        }
    }

}
