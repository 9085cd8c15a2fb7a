/*
 * Carries a response made of an int result code, a message and a nested data object describing one
 * job: its id and number, title, release date, address parts and a project flag. It has the same
 * wrapper shape as the other response types, but its nested DataBean is its own class.
 */
package com.galvavo.supai.model;

public class AliPaySuccessResBean {
    private DataBean Data;
    private String Message;
    /**
     * An int defaults to 0, so an unset result is indistinguishable from an explicit 0.
     */
    private int Result;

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
     * This DataBean is a different type from AliPayInfoBean.DataBean despite sharing its simple
     * name. An import must pick the right outer class.
     */
    public static class DataBean {
        private String Address;
        private String CityName;
        /**
         * The project flag is an int, not a boolean, so any value is accepted and 0 is what an
         * unset instance reports.
         */
        private int IsProject;
        /**
         * JobId is a numeric int that defaults to 0, while JobNo is separate text. Neither is
         * derived from the other.
         */
        private int JobId;
        private String JobNo;
        private String JobTitle;
        private String ProvinceName;
        /**
         * The release date is an unparsed string, so its format is whatever the setter received.
         */
        private String ReleaseDate;
        private String XianName;

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        /**
         * Because the field is an int, getIsProject is an ordinary getter and its JavaBeans
         * property name is "isProject".
         */
        public int getIsProject() {
            return IsProject;
        }

        public void setIsProject(int IsProject) {
            this.IsProject = IsProject;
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

        public String getJobTitle() {
            return JobTitle;
        }

        public void setJobTitle(String JobTitle) {
            this.JobTitle = JobTitle;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }

        public String getXianName() {
            return XianName;
        }

        public void setXianName(String XianName) {
            this.XianName = XianName;
        }
    }
}
