/*
 * A response envelope whose Data holds company session fields: an int company id, two token
 * strings, company names, a handset and a child-company flag. Unlike the Parcelable beans nearby,
 * neither class here implements Parcelable.
 */
package com.galvavo.supai.model;

public class CompanyPhoneLoginRespBean {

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
         * Field names here mix lower camel case and Pascal case; the getters and setters hide
         * this, but anything that matches on field names sees each spelling exactly as written.
         */
        private int companyId;
        /**
         * accessToken and Token are two separate string fields, and setting one does not change
         * the other.
         */
        private String accessToken;
        private String companyName;
        private String companyShortName;
        private String Token;
        /**
         * False when unset; its getter is named isIsExistChildCompany because it keeps the field's
         * Is prefix.
         */
        private boolean IsExistChildCompany;
        private String handSet;

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyShortName() {
            return companyShortName;
        }

        public void setCompanyShortName(String companyShortName) {
            this.companyShortName = companyShortName;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public boolean isIsExistChildCompany() {
            return IsExistChildCompany;
        }

        public void setIsExistChildCompany(boolean IsExistChildCompany) {
            this.IsExistChildCompany = IsExistChildCompany;
        }

        public String getHandSet() {
            return handSet;
        }

        public void setHandSet(String handSet) {
            this.handSet = handSet;
        }
    }
}
