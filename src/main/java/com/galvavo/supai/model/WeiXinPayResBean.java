/*
 * Reply envelope of Data, Message and Result. Each field is named exactly like its JSON key, so
 * Gson's default field naming fills them with no annotations. Only the package key needs
 * @SerializedName.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信充值预付单 (recharge). Unlike WeiXinOrderPayResBean the Data keys are the WeChat APP-pay
 * parameter names, all lower case.
 */
public class WeiXinPayResBean {

    /**
     * Capitalized on purpose: Gson matches field names to keys as written by default, so renaming
     * this to data would leave it null after parsing.
     */
    private DataBean Data;
    private String Message;
    /**
     * Stored as a plain int. This class gives no meaning to any value.
     */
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

    /**
     * Every field keeps the exact name of its JSON key except packageX. All seven are strings and
     * none is checked or changed on the way in or out.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field takes another name and keeps the JSON key.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Held as a String, not a number, so it passes through exactly as received.
         */
        private String timestamp;
        /**
         * Stored as received. Nothing in this class computes or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
