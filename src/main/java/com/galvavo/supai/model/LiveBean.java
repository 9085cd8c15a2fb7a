/*
 * Models a paged job-list response. Result and Message sit at the top, and a DataBean holds a
 * TotalCount and a list of JobListBean entries. Each level only stores what its setters are given;
 * nothing parses, checks or derives a value. Prices and dates in each entry are kept as text, and
 * numeric fields default to 0 when never set.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * Unlike the Parcelable beans in this package, it has no Parcel support, so it can't be passed as
 * a Parcelable extra.
 */
public class LiveBean   {

    private String Message;
    /**
     * Stored as a raw int. This class gives no meaning to any particular value.
     */
    private int Result;
    /**
     * Null until setData is called, so getData().getJobList() needs a null check first.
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
     * A static nested class, so it can be created without a LiveBean instance.
     */
    public static class DataBean {

        /**
         * Nothing ties TotalCount to JobList.size(). The two are set separately and may differ.
         */
        private int TotalCount;
        private List<JobListBean> JobList;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public List<JobListBean> getJobList() {
            return JobList;
        }

        public void setJobList(List<JobListBean> JobList) {
            this.JobList = JobList;
        }

        public static class JobListBean {
            /**
             * Starts at 0 explicitly, the same value an unset int field has anyway.
             */
            private int OrderCount=0;
            private int Id;
            private String JobStepName;
            private String Title;
            private String ProvineName;
            private String CityName;
            private String BrandName;
            /**
             * Prices are kept as text. Any comparison or sum needs parsing first and has to cope
             * with null or non-numeric values.
             */
            private String MinPrice;
            private String MaxPrice;
            /**
             * Dates are plain strings; no format is checked here.
             */
            private String ExecStartDate;
            private String ExecEndDate;
            private String ProductCateName;
            /**
             * Stored as given; it is not computed from ExecStartDate and ExecEndDate.
             */
            private int DayCount;
            private String ReleaseDate;

            public int getOrderCount() {
                return OrderCount;
            }

            public void setOrderCount(int orderCount) {
                OrderCount = orderCount;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getJobStepName() {
                return JobStepName;
            }

            public void setJobStepName(String JobStepName) {
                this.JobStepName = JobStepName;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getProvineName() {
                return ProvineName;
            }

            public void setProvineName(String ProvineName) {
                this.ProvineName = ProvineName;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public String getBrandName() {
                return BrandName;
            }

            public void setBrandName(String BrandName) {
                this.BrandName = BrandName;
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

            public String getProductCateName() {
                return ProductCateName;
            }

            public void setProductCateName(String ProductCateName) {
                this.ProductCateName = ProductCateName;
            }

            public int getDayCount() {
                return DayCount;
            }

            public void setDayCount(int DayCount) {
                this.DayCount = DayCount;
            }

            public String getReleaseDate() {
                return ReleaseDate;
            }

            public void setReleaseDate(String ReleaseDate) {
                this.ReleaseDate = ReleaseDate;
            }
        }
    }
}
