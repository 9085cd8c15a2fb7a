/*
 * Wraps the result of submitting job details: a message, an integer result code and a nested
 * DataBean. The DataBean holds the new job's id, number, type, pay id and three flags about
 * urgency, project status and urgent payment.
 */
package com.galvavo.supai.model;

public class SubmitReleaseWorkDetailInfoRespBean {

    /**
     * Data : {"JobId":1,"JobNo":"qiuqaw","JobType":12,"IsUrgent":true,"PayId":12,"IsProjectJob":true,"IsNeedPayUrgentAmount":true}
     * Message : qiuqaws
     * Result : 123
     */

    private DataBean Data;
    /**
     * Data stays null until set. Readers should check the Result and Data fields before reading
     * job fields.
     */
    private String Message;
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
     * Static nested class, so it can be built without an outer instance, for example new
     * SubmitReleaseWorkDetailInfoRespBean.DataBean().
     */
    public static class DataBean {
        /**
         * JobId : 1
         * JobNo : qiuqaw
         * JobType : 12
         * IsUrgent : true
         * PayId : 12
         * IsProjectJob : true
         * IsNeedPayUrgentAmount : true
         */

        private int JobId;
        private String JobNo;
        private int JobType;
        /**
         * The int ids default to 0 and the three booleans to false when never set.
         */
        private int PayId;
        private boolean IsUrgent;
        private boolean IsProjectJob;
        private boolean IsNeedPayUrgentAmount;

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

        public int getJobType() {
            return JobType;
        }

        public void setJobType(int jobType) {
            JobType = jobType;
        }

        public int getPayId() {
            return PayId;
        }

        public void setPayId(int payId) {
            PayId = payId;
        }

        /**
         * isUrgent and setUrgent drop the Is prefix, but the project flag's accessors
         * isIsProjectJob and setIsProjectJob keep it. Callers must use these exact names.
         */
        public boolean isUrgent() {
            return IsUrgent;
        }

        public void setUrgent(boolean urgent) {
            IsUrgent = urgent;
        }

        public boolean isIsProjectJob() {
            return IsProjectJob;
        }

        public void setIsProjectJob(boolean isProjectJob) {
            IsProjectJob = isProjectJob;
        }

        /**
         * Like isUrgent, this drops the Is prefix. The flag is kept apart from isUrgent, so a job
         * can be urgent with this flag false.
         */
        public boolean isNeedPayUrgentAmount() {
            return IsNeedPayUrgentAmount;
        }

        public void setNeedPayUrgentAmount(boolean needPayUrgentAmount) {
            IsNeedPayUrgentAmount = needPayUrgentAmount;
        }
    }
}
