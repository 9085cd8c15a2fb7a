/*
 * Wraps a response envelope whose payload holds two flags, IsExist and IsContain. It also carries
 * a Message and an int Result code. The flags and the code are primitives, so absent values read
 * as false or 0.
 */
package com.galvavo.supai.model;

/**
 * 类描述：是否有待选品牌
 */

public class HaveDefaultBrandRespBean {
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
        private boolean IsExist;
        private boolean IsContain;

        /**
         * The getter is named isExist and the setter setExist. IsContain uses isIsContain and
         * setIsContain instead, so the two flags follow different accessor patterns.
         */
        public boolean isExist() {
            return IsExist;
        }

        public boolean isIsContain() {
            return IsContain;
        }

        public void setExist(boolean exist) {
            IsExist = exist;
        }

        public void setIsContain(boolean isContain) {
            IsContain = isContain;
        }
    }
}
