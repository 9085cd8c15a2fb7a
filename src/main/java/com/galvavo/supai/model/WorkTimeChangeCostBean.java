/*
 * Holds a response whose Data pairs a differAmount string with a differStatus int, wrapped in the
 * Data, Message and Result envelope; values pass through the setters and getters unchanged.
 */
package com.galvavo.supai.model;

public class WorkTimeChangeCostBean {
    /**
     * Data : {"differAmount":"1920","differStatus":-2}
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

    public static class DataBean {
        /**
         * differAmount : 1920
         * differStatus : -2
         */

        private String differAmount;
        /**
         * A raw int code, -2 in the sample; this class attaches no meaning to its values, and it
         * reads 0 when unset.
         */
        private int differStatus;

        /**
         * The amount stays text, 1920 in the sample, and needs parsing before any arithmetic.
         */
        public String getDifferAmount() {
            return differAmount;
        }

        public int getDifferStatus() {
            return differStatus;
        }

        public void setDifferAmount(String differAmount) {
            this.differAmount = differAmount;
        }

        public void setDifferStatus(int differStatus) {
            this.differStatus = differStatus;
        }
    }
}
