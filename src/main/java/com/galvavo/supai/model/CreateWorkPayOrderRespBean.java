/*
 * Models the reply to creating a payment order: a result code and message around a data object
 * holding a payment id, a URL string and a boolean, all exposed through plain accessors.
 */
package com.galvavo.supai.model;

public class CreateWorkPayOrderRespBean {

    /**
     * Data : {"PayId":"120848","PcPayUrl":"","IsGoPay":true}
     * Result : 0
     * Message : string
     */

    private DataBean Data;
    private int Result;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    public static class DataBean {
        /**
         * PayId : 120848
         * PcPayUrl :
         * IsGoPay : true
         */

        private int PayId;
        /**
         * The sample shows an empty string here, so callers should treat both empty and null as no
         * URL.
         */
        private String PcPayUrl;
        /**
         * Its accessors are isGoPay and setGoPay, dropping the Is prefix of the field name; it
         * defaults to false when not set.
         */
        private boolean IsGoPay;

        public int getPayId() {
            return PayId;
        }

        public void setPayId(int PayId) {
            this.PayId = PayId;
        }

        public String getPcPayUrl() {
            return PcPayUrl;
        }

        public void setPcPayUrl(String PcPayUrl) {
            this.PcPayUrl = PcPayUrl;
        }

        public boolean isGoPay() {
            return IsGoPay;
        }

        public void setGoPay(boolean IsGoPay) {
            this.IsGoPay = IsGoPay;
        }
    }
}
