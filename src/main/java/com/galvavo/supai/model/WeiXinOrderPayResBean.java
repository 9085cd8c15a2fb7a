/*
 * Holds the reply to a request that creates a WeChat Pay prepay order: a Result code, a Message,
 * and a Data block with the fields a payment request needs. Every value, the timestamp included,
 * is kept as the string received, with no checks or conversion.
 */
package com.galvavo.supai.model;

/**
 * 创建微信支付预付单
 */
public class WeiXinOrderPayResBean {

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

        /**
         * These six strings are stored verbatim, each is null if its key is missing, and the class
         * never builds or verifies WxPaySign itself.
         */
        private String NonceStr;
        private String Package;
        private String PartnerId;
        /**
         * The underscore is part of the field name, and so, under default naming, of the JSON key
         * it binds to.
         */
        private String Prepay_Id;
        private String Timestamp;
        private String WxPaySign;


        public String getNonceStr() {
            return NonceStr;
        }

        public void setNonceStr(String NonceStr) {
            this.NonceStr = NonceStr;
        }

        public String getPackage() {
            return Package;
        }

        public void setPackage(String Package) {
            this.Package = Package;
        }

        public String getPartnerId() {
            return PartnerId;
        }

        public void setPartnerId(String PartnerId) {
            this.PartnerId = PartnerId;
        }

        public String getPrepay_Id() {
            return Prepay_Id;
        }

        public void setPrepay_Id(String Prepay_Id) {
            this.Prepay_Id = Prepay_Id;
        }

        public String getTimestamp() {
            return Timestamp;
        }

        public void setTimestamp(String Timestamp) {
            this.Timestamp = Timestamp;
        }

        public String getWxPaySign() {
            return WxPaySign;
        }

        public void setWxPaySign(String wxPaySign) {
            WxPaySign = wxPaySign;
        }
    }


}
