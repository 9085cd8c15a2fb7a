/*
 * Envelope with Result, Message and a Data payload describing payment options: Balance and Credit
 * amounts kept as strings and a boolean IsCredit flag. Values pass through plain accessors without
 * parsing or checks.
 */
package com.galvavo.supai.model;

public class TrainCoursePayWayRespBean {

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

        private String Balance;
        private String Credit;
        /**
         * Defaults to false when never set; its getter keeps the Is prefix, giving the name
         * isIsCredit.
         */
        private boolean IsCredit;

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String Balance) {
            this.Balance = Balance;
        }

        public String getCredit() {
            return Credit;
        }

        public void setCredit(String Credit) {
            this.Credit = Credit;
        }

        public boolean isIsCredit() {
            return IsCredit;
        }

        public void setIsCredit(boolean IsCredit) {
            this.IsCredit = IsCredit;
        }
    }
}
