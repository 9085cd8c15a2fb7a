/*
 * Holds one response: an int Result, a Message and a DataBean with two String values, an
 * out_trade_no and a sign_conetent, all stored and returned without checks.
 */
package com.galvavo.supai.model;

public class RechargeAliInfoResBean {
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
     * Data stays null until setData runs; the accessors keep the underscore spellings,
     * getOut_trade_no and getSign_conetent, which callers must use exactly.
     */
    public static class DataBean {
        private String out_trade_no;
        private String sign_conetent;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getSign_conetent() {
            return sign_conetent;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public void setSign_conetent(String sign_conetent) {
            this.sign_conetent = sign_conetent;
        }
    }
}
