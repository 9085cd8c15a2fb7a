/*
 * Holds a response with an integer Result, a Message string and an optional Data object that
 * carries an append-pay flag, a pay id and a pay URL; it only stores and returns these values.
 */
package com.galvavo.supai.model;

public class AgreeExceptionStopRespBean {

    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public static class DataBean {

        private boolean IsAppendPay;
        private int PayId;
        private String PayUrl;

        /**
         * The getter name isIsAppendPay gives JavaBeans property isAppendPay, and the flag reads
         * false until set.
         */
        public boolean isIsAppendPay() {
            return IsAppendPay;
        }

        public void setIsAppendPay(boolean IsAppendPay) {
            this.IsAppendPay = IsAppendPay;
        }

        public int getPayId() {
            return PayId;
        }

        public void setPayId(int PayId) {
            this.PayId = PayId;
        }

        public String getPayUrl() {
            return PayUrl;
        }

        public void setPayUrl(String PayUrl) {
            this.PayUrl = PayUrl;
        }
    }
}
