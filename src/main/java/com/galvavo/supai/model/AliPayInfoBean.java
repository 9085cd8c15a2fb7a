/*
 * Carries a response made of an int result code, a message and a nested data object that holds one
 * signContent string. All of these are exposed through plain getters and setters.
 */
package com.galvavo.supai.model;

public class AliPayInfoBean {
    /**
     * The field is spelled "Data", but the accessor-derived property is "data", so field-based and
     * accessor-based mapping see different names.
     */
    private DataBean Data;
    private String Message;
    private int Result;

    public static class DataBean {
        private String signContent;

        public String getSignContent() {
            return signContent;
        }

        public void setSignContent(String signContent) {
            this.signContent = signContent;
        }
    }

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

}
