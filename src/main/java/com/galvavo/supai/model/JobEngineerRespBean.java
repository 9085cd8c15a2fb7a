/*
 * Holds a response of result code, message and a list of DataBean records, each with province and
 * city names, UserFace, TrueName and Handset strings and a user id. The class only stores and
 * returns values; nothing filters, sorts or checks the list or its entries.
 */
package com.galvavo.supai.model;

import java.util.List;

public class JobEngineerRespBean {

    private String Message;
    private int Result;
    /**
     * Data stays null when never set, which differs from an empty list; callers that iterate must
     * check for null first, and the list is returned by reference, not copied.
     */
    private List<DataBean> Data;

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String ProvinceName;
        private String CityName;
        private String UserFace;
        private String TrueName;
        private String Handset;
        private int UserId;

        public String getProvinceName() {
            return ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public String getUserFace() {
            return UserFace;
        }

        public String getTrueName() {
            return TrueName;
        }

        public String getHandset() {
            return Handset;
        }

        /**
         * UserId is a primitive int, so a record without one reads 0.
         */
        public int getUserId() {
            return UserId;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setUserFace(String UserFace) {
            this.UserFace = UserFace;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public void setHandset(String Handset) {
            this.Handset = Handset;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }
    }
}
