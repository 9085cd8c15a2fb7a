/*
 * Carries a page of job listings in three nested holders: the outer object keeps a Result code and
 * a Message beside a DataBean, DataBean keeps totalCount beside jobList, and each JobListBean
 * describes one job. The classes only store and hand back values, and no method validates,
 * converts or links one field to another. Code walking from the outer object to a job must check
 * Data and then jobList for null, since each stays null until its setter runs. All three classes
 * extend BaseModel.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

import java.util.List;

public class LiveList extends BaseModel {

    /**
     * Defaults to 0 until set; nothing in this class checks or interprets the value.
     */
    private int Result;
    private String Message;
    /**
     * getData returns this same DataBean, not a copy, so changes made through the returned object
     * are seen by everyone holding this LiveList.
     */
    private DataBean Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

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

    public static class DataBean extends BaseModel {

        /**
         * Kept apart from jobList and never checked against jobList.size(), so the two can differ;
         * for example, a totalCount of 25 can sit beside a jobList of 10 entries.
         */
        private int totalCount;
        /**
         * Stored and returned as the same reference passed to setJobList, with no copy; it may be
         * null, empty or full, and this class treats all three alike.
         */
        private List<JobListBean> jobList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }

        public void setJobList(List<JobListBean> jobList) {
            this.jobList = jobList;
        }

        /**
         * One job entry; every field is independent storage and reads as its Java default (0, 0.0
         * or null) if never set.
         */
        public static class JobListBean extends BaseModel {

            /**
             * The ids are ints defaulting to 0, so an unset id reads the same as an id of 0.
             */
            private int JobID;
            private int CompanyId;
            private int UserId;
            private String UserName;
            private String CompanyName;
            private int Hit;
            private String Title;
            /**
             * IsGkCommend, IsTake, IsTeam and IsExpired are ints rather than booleans, so any int
             * is accepted, not only 0 and 1, and an unset flag reads 0.
             */
            private int IsGkCommend;
            private int JobStatus;
            /**
             * MinPrice and MaxPrice are set independently and nothing enforces MinPrice <=
             * MaxPrice, so code showing them as a range cannot rely on their order.
             */
            private double MinPrice;
            private double MaxPrice;
            private int JobType;
            private int IsTake;
            private int IsTeam;
            private int DayCount;
            private String CityName;
            private String XianName;
            private String ProvinceName;
            /**
             * CreateDate and ReleaseDate are plain strings with no parsing or format check;
             * comparing or sorting them as dates needs parsing first.
             */
            private String CreateDate;
            private String ReleaseDate;
            /**
             * OrderCount, Hit and DayCount are plain ints with no range check; a negative value is
             * stored as given.
             */
            private int OrderCount;
            private int IsExpired;

            public int getJobID() {
                return JobID;
            }

            public void setJobID(int JobID) {
                this.JobID = JobID;
            }

            public int getCompanyId() {
                return CompanyId;
            }

            public void setCompanyId(int CompanyId) {
                this.CompanyId = CompanyId;
            }

            public int getUserId() {
                return UserId;
            }

            public void setUserId(int UserId) {
                this.UserId = UserId;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public int getHit() {
                return Hit;
            }

            public void setHit(int Hit) {
                this.Hit = Hit;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public int getIsGkCommend() {
                return IsGkCommend;
            }

            public void setIsGkCommend(int IsGkCommend) {
                this.IsGkCommend = IsGkCommend;
            }

            public int getJobStatus() {
                return JobStatus;
            }

            public void setJobStatus(int JobStatus) {
                this.JobStatus = JobStatus;
            }

            public double getMinPrice() {
                return MinPrice;
            }

            public void setMinPrice(double MinPrice) {
                this.MinPrice = MinPrice;
            }

            public double getMaxPrice() {
                return MaxPrice;
            }

            public void setMaxPrice(double MaxPrice) {
                this.MaxPrice = MaxPrice;
            }

            public int getJobType() {
                return JobType;
            }

            public void setJobType(int JobType) {
                this.JobType = JobType;
            }

            public int getIsTake() {
                return IsTake;
            }

            public void setIsTake(int IsTake) {
                this.IsTake = IsTake;
            }

            public int getIsTeam() {
                return IsTeam;
            }

            public void setIsTeam(int IsTeam) {
                this.IsTeam = IsTeam;
            }

            public int getDayCount() {
                return DayCount;
            }

            public void setDayCount(int DayCount) {
                this.DayCount = DayCount;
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

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public String getReleaseDate() {
                return ReleaseDate;
            }

            public void setReleaseDate(String ReleaseDate) {
                this.ReleaseDate = ReleaseDate;
            }

            public int getOrderCount() {
                return OrderCount;
            }

            public void setOrderCount(int OrderCount) {
                this.OrderCount = OrderCount;
            }

            public int getIsExpired() {
                return IsExpired;
            }

            public void setIsExpired(int IsExpired) {
                this.IsExpired = IsExpired;
            }
        }
    }
}
