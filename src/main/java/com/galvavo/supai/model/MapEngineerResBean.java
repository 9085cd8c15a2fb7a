/*
 * Wraps one engineer's profile in a Result/Message/Data envelope, where DataBean holds several
 * strings, one boolean and two lists of authorisation entries. The two entry types carry the same
 * three fields but are distinct classes, so a list of one cannot hold the other. All classes only
 * store values, and anything never set reads as its Java default.
 */
package com.galvavo.supai.model;

import java.util.List;

public class MapEngineerResBean {

    private String Message;
    private DataBean Data;
    /**
     * Defaults to 0 and is neither checked nor interpreted here.
     */
    private int Result;

    public String getMessage() { return Message; }

    public void setMessage(String Message) { this.Message = Message; }

    /**
     * Returns the stored DataBean itself, or null if setData never ran, so callers must check
     * before reading profile fields.
     */
    public DataBean getData() { return Data; }

    public void setData(DataBean Data) { this.Data = Data; }

    public int getResult() { return Result; }

    public void setResult(int Result) { this.Result = Result; }

    public static class DataBean {

        private String TrueName;
        private String Address;
        /**
         * Reads false both when set false and when never set.
         */
        private boolean IsExistSafeTrainServiceStandardAuth;
        private String HeadPicUrl;
        private String HandSet;
        private String UserEngineerName;
        /**
         * Both lists are kept as the references passed in, with no copy, and stay null until set,
         * so callers must check before iterating.
         */
        private List<ServiceTypeAuthListBean> ServiceTypeAuthList;
        private List<ProductAuthListBean> ProductAuthList;

        public String getTrueName() { return TrueName; }

        public void setTrueName(String TrueName) { this.TrueName = TrueName; }

        public String getAddress() { return Address; }

        public void setAddress(String Address) { this.Address = Address; }

        /**
         * Because of the isIs prefix, JavaBeans naming exposes this as the property
         * isExistSafeTrainServiceStandardAuth rather than existSafeTrainServiceStandardAuth.
         */
        public boolean isIsExistSafeTrainServiceStandardAuth() { return IsExistSafeTrainServiceStandardAuth; }

        public void setIsExistSafeTrainServiceStandardAuth(boolean IsExistSafeTrainServiceStandardAuth) { this.IsExistSafeTrainServiceStandardAuth = IsExistSafeTrainServiceStandardAuth; }

        public String getHeadPicUrl() { return HeadPicUrl; }

        public void setHeadPicUrl(String HeadPicUrl) { this.HeadPicUrl = HeadPicUrl; }

        public String getHandSet() { return HandSet; }

        public void setHandSet(String HandSet) { this.HandSet = HandSet; }

        public String getUserEngineerName() { return UserEngineerName; }

        public void setUserEngineerName(String UserEngineerName) { this.UserEngineerName = UserEngineerName; }

        public List<ServiceTypeAuthListBean> getServiceTypeAuthList() { return ServiceTypeAuthList; }

        public void setServiceTypeAuthList(List<ServiceTypeAuthListBean> ServiceTypeAuthList) { this.ServiceTypeAuthList = ServiceTypeAuthList; }

        public List<ProductAuthListBean> getProductAuthList() { return ProductAuthList; }

        public void setProductAuthList(List<ProductAuthListBean> ProductAuthList) { this.ProductAuthList = ProductAuthList; }

        /**
         * AuthType is an int code and AuthTypeName a separate text, and nothing keeps the two in
         * step; AuthNameList may be null or empty.
         */
        public static class ProductAuthListBean {

            private int AuthType;
            private String AuthTypeName;
            private List<String> AuthNameList;

            public int getAuthType() { return AuthType; }

            public void setAuthType(int AuthType) { this.AuthType = AuthType; }

            public String getAuthTypeName() { return AuthTypeName; }

            public void setAuthTypeName(String AuthTypeName) { this.AuthTypeName = AuthTypeName; }

            public List<String> getAuthNameList() { return AuthNameList; }

            public void setAuthNameList(List<String> AuthNameList) { this.AuthNameList = AuthNameList; }
        }

        /**
         * Field for field the same as ProductAuthListBean but a separate class, so a change made
         * to one is not carried over to the other.
         */
        public static class ServiceTypeAuthListBean {

            private int AuthType;
            private String AuthTypeName;
            private List<String> AuthNameList;

            public int getAuthType() { return AuthType; }

            public void setAuthType(int AuthType) { this.AuthType = AuthType; }

            public String getAuthTypeName() { return AuthTypeName; }

            public void setAuthTypeName(String AuthTypeName) { this.AuthTypeName = AuthTypeName; }

            public List<String> getAuthNameList() { return AuthNameList; }

            public void setAuthNameList(List<String> AuthNameList) { this.AuthNameList = AuthNameList; }
        }
    }
}
