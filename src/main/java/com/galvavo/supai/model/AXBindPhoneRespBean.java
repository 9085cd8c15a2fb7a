/*
 * Holds a reply made of an integer result code, a message and a nested DataBean that carries one
 * private number string. The accessors only read and write fields, so Data and its number stay
 * null and Result stays 0 until they are set.
 */
package com.galvavo.supai.model;

public class AXBindPhoneRespBean {

    private int Result;
    private String Message;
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

    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class DataBean {

        private String PrivateNumber;

        public String getPrivateNumber() {
            return PrivateNumber;
        }

        public void setPrivateNumber(String PrivateNumber) {
            this.PrivateNumber = PrivateNumber;
        }
    }
}
