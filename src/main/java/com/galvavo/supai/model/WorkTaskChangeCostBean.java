/*
 * Holds a response whose Data carries a single addAmount string inside the Data, Message and
 * Result envelope; nothing is parsed or checked.
 */
package com.galvavo.supai.model;

public class WorkTaskChangeCostBean {

    /**
     * Data : {"addAmount":"驻场服务"}
     * Message : success
     * Result : 0
     */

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

    /**
     * addAmount is text, and the sample value is a phrase rather than digits, so callers cannot
     * assume it parses as a number.
     */
    public static class DataBean {
        /**
         * addAmount : 驻场服务
         */

        private String addAmount;

        public String getAddAmount() {
            return addAmount;
        }

        public void setAddAmount(String addAmount) {
            this.addAmount = addAmount;
        }
    }
}
