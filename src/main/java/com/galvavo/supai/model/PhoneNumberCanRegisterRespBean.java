/*
 * Models a response in two levels: the outer Result and Message, and a nested DataBean with its
 * own Message and StatusCode. Reading the inner status goes through getData() first, and that
 * stays null until setData runs.
 */
package com.galvavo.supai.model;

public class PhoneNumberCanRegisterRespBean {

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

        private String Message;
        /**
         * An int kept apart from the outer Result; nothing here links the two or checks that they
         * agree.
         */
        private int StatusCode;

        public String getMessage() {
            return Message;
        }

        public int getStatusCode() {
            return StatusCode;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public void setStatusCode(int StatusCode) {
            this.StatusCode = StatusCode;
        }
    }
}
