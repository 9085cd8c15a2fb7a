/*
 * Holds a Result code and Message around a DataBean with an int AttendId and a String PayId; all
 * members are plain read and write accessors.
 */
package com.galvavo.supai.model;

public class ConfirmTrainCourseOrderRespBean {

    private DataBean Data;
    private String Message;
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

    public static class DataBean {

        /**
         * AttendId defaults to 0 and PayId to null, so those are the values an unfilled DataBean
         * returns.
         */
        private int AttendId;
        private String PayId;

        public int getAttendId() {
            return AttendId;
        }

        public String getPayId() {
            return PayId;
        }

        public void setAttendId(int AttendId) {
            this.AttendId = AttendId;
        }

        public void setPayId(String PayId) {
            this.PayId = PayId;
        }
    }
}
