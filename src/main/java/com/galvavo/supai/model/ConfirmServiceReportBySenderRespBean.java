/*
 * Holds a Result code, a Message and a DataBean whose only content is an IsSuccess flag.
 */
package com.galvavo.supai.model;

public class ConfirmServiceReportBySenderRespBean {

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
         * Defaults to false, so a DataBean whose setter was never called reports no success.
         */
        private boolean IsSuccess;

        /**
         * The getter name isIsSuccess comes from putting the boolean is prefix in front of a field
         * already named IsSuccess.
         */
        public boolean isIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(boolean IsSuccess) {
            this.IsSuccess = IsSuccess;
        }
    }

}
