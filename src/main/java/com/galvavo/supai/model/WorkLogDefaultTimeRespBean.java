/*
 * Holds a response that carries default times for a work log: the Data, Message and Result
 * envelope around a DataBean with a job id and three start and end pairs named Go, Work and Back.
 * Nothing is computed; values go in through the setters and come out through the getters.
 */
package com.galvavo.supai.model;

public class WorkLogDefaultTimeRespBean {

    /**
     * Data : {"BackEndTime":"2018-05-21 21:50","BackStartTime":"2018-05-21 21:30","GoEndTime":"2018-05-21 20:50","GoStartTime":"2018-05-21 20:30","JobId":111234,"WorkEndTime":"2018-05-21 21:40","WorkStartTime":"2018-05-21 21:00"}
     * Message : success
     * Result : 0
     */

    private DataBean Data;
    private String Message;
    /**
     * Result reads as 0 when unset, which is also the value the sample pairs with success.
     */
    private int Result;

    /**
     * Null until setData runs, so check it before reading any time.
     */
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
     * The times are strings in yyyy-MM-dd HH:mm form in the sample, with no seconds. Nothing
     * parses them or checks that a start precedes its end. In the sample, GoStartTime 20:30 to
     * GoEndTime 20:50 spans 20 minutes and WorkStartTime 21:00 to WorkEndTime 21:40 spans 40.
     */
    public static class DataBean {
        /**
         * BackEndTime : 2018-05-21 21:50
         * BackStartTime : 2018-05-21 21:30
         * GoEndTime : 2018-05-21 20:50
         * GoStartTime : 2018-05-21 20:30
         * JobId : 111234
         * WorkEndTime : 2018-05-21 21:40
         * WorkStartTime : 2018-05-21 21:00
         */

        private String BackEndTime;
        private String BackStartTime;
        private String GoEndTime;
        private String GoStartTime;
        /**
         * An int, so a missing JobId reads as 0 rather than null.
         */
        private int JobId;
        private String WorkEndTime;
        private String WorkStartTime;

        public String getBackEndTime() {
            return BackEndTime;
        }

        public String getBackStartTime() {
            return BackStartTime;
        }

        public String getGoEndTime() {
            return GoEndTime;
        }

        public String getGoStartTime() {
            return GoStartTime;
        }

        public int getJobId() {
            return JobId;
        }

        public String getWorkEndTime() {
            return WorkEndTime;
        }

        public String getWorkStartTime() {
            return WorkStartTime;
        }

        public void setBackEndTime(String BackEndTime) {
            this.BackEndTime = BackEndTime;
        }

        public void setBackStartTime(String BackStartTime) {
            this.BackStartTime = BackStartTime;
        }

        public void setGoEndTime(String GoEndTime) {
            this.GoEndTime = GoEndTime;
        }

        public void setGoStartTime(String GoStartTime) {
            this.GoStartTime = GoStartTime;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public void setWorkEndTime(String WorkEndTime) {
            this.WorkEndTime = WorkEndTime;
        }

        public void setWorkStartTime(String WorkStartTime) {
            this.WorkStartTime = WorkStartTime;
        }
    }
}
