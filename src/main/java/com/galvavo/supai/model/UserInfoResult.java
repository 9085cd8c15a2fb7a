/*
 * Holds a user-profile reply: a numeric result code, a message text, and a nested details object
 * with account, identity-card, company and contact fields. Both classes extend BaseModel and only
 * store values, with nothing validated or converted. Each getter returns exactly what its setter
 * last stored, or the Java default (null for String, 0 for int) if that setter was never called.
 * Readers of the details must first fetch Data and check it, since the outer object can exist
 * without it.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class UserInfoResult extends BaseModel {

    /**
     * Stays null until setData is called, so code that reads nested fields such as
     * getData().getAccount() must check for null first or it will throw.
     */
    private UserInfoDetails Data;
    private String Message;
    /**
     * Plain int that defaults to 0 when never set; nothing in this class gives any value a
     * meaning, so the caller decides what counts as success.
     */
    private int Result;

    public UserInfoDetails getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(UserInfoDetails Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Nested details record; it carries the profile values and, like the outer class, extends
     * BaseModel.
     */
    public static class UserInfoDetails extends BaseModel {

        private String Account;
        /**
         * AuthenticationStatus and JobAddressCount are primitives, so an unset value reads as 0
         * and cannot be told apart from a real 0.
         */
        private int AuthenticationStatus;
        private String BusinessLicenseCode;// 营业执照编号
        private String BusinessLicenseImg;
        private String CardID;
        private String CardOppositePic;
        private String CardPic;
        private String CityID;
        private String CompanyName;
        private String CompanyShortName;
        private String Email;
        private String Handset;
        private String HeadImg;
        private int JobAddressCount;
        private String NickName;
        private String TrueName;


        public String getAccount() {
            return Account;
        }

        public int getAuthenticationStatus() {
            return AuthenticationStatus;
        }

        public String getBusinessLicenseImg() {
            return BusinessLicenseImg;
        }

        public String getCardID() {
            return CardID;
        }

        public String getCardOppositePic() {
            return CardOppositePic;
        }

        public String getCardPic() {
            return CardPic;
        }

        public String getCityID() {
            return CityID;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCompanyShortName() {
            return CompanyShortName;
        }

        public String getEmail() {
            return Email;
        }

        public String getHandset() {
            return Handset;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public int getJobAddressCount() {
            return JobAddressCount;
        }

        public String getNickName() {
            return NickName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public void setAuthenticationStatus(int AuthenticationStatus) {
            this.AuthenticationStatus = AuthenticationStatus;
        }

        public void setBusinessLicenseImg(String BusinessLicenseImg) {
            this.BusinessLicenseImg = BusinessLicenseImg;
        }

        public void setCardID(String CardID) {
            this.CardID = CardID;
        }

        public void setCardOppositePic(String CardOppositePic) {
            this.CardOppositePic = CardOppositePic;
        }

        public void setCardPic(String CardPic) {
            this.CardPic = CardPic;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public void setCompanyShortName(String CompanyShortName) {
            this.CompanyShortName = CompanyShortName;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public void setHandset(String Handset) {
            this.Handset = Handset;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public void setJobAddressCount(int JobAddressCount) {
            this.JobAddressCount = JobAddressCount;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        /**
         * Accessors for BusinessLicenseCode; the setter's parameter is lower-case, so the bare
         * assignment reaches the field without needing this.
         */
        public String getBusinessLicenseCode() {
            return BusinessLicenseCode;
        }

        public void setBusinessLicenseCode(String businessLicenseCode) {
            BusinessLicenseCode = businessLicenseCode;
        }

        @Override
        public String toString() {
            // Lists 14 of the 16 fields and leaves out CityID and BusinessLicenseCode. Strings
            // appear in single quotes and ints without them, and a null field prints as the word
            // null, for example Account='a1', NickName='null', JobAddressCount=0.
            return "UserInfoDetails{" +
                    "Account='" + Account + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", TrueName='" + TrueName + '\'' +
                    ", Handset='" + Handset + '\'' +
                    ", Email='" + Email + '\'' +
                    ", CardID='" + CardID + '\'' +
                    ", JobAddressCount=" + JobAddressCount +
                    ", CardPic='" + CardPic + '\'' +
                    ", CardOppositePic='" + CardOppositePic + '\'' +
                    ", HeadImg='" + HeadImg + '\'' +
                    ", BusinessLicenseImg='" + BusinessLicenseImg + '\'' +
                    ", CompanyName='" + CompanyName + '\'' +
                    ", AuthenticationStatus=" + AuthenticationStatus +
                    ", CompanyShortName='" + CompanyShortName + '\'' +
                    '}';
        }
    }

}
