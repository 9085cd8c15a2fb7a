/*
 * Holds a response envelope of result code, message and a DataBean with a payment id, a URL string
 * and an append flag, all as plain fields with accessors and no logic; unset values stay 0, false
 * or null.
 */
package com.galvavo.supai.model;

public class JobAgreePayRespBean {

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

        private int PayId;
        private String PayUrl;
        private boolean IsAppendPay;

        public int getPayId() {
            return PayId;
        }

        public String getPayUrl() {
            return PayUrl;
        }

        /**
         * The getter keeps the field's Is prefix, so it is named isIsAppendPay; a missing value
         * reads false.
         */
        public boolean isIsAppendPay() {
            return IsAppendPay;
        }

        public void setPayId(int PayId) {
            this.PayId = PayId;
        }

        public void setPayUrl(String PayUrl) {
            this.PayUrl = PayUrl;
        }

        public void setIsAppendPay(boolean IsAppendPay) {
            this.IsAppendPay = IsAppendPay;
        }
    }
}
