/*
 * Groups two independent login records, one for a company account and one for a user account,
 * carried together as a single object. Each nested class is a plain holder of strings, ints and at
 * most one flag, with a getter and setter per field and no logic. Nothing here checks that the two
 * records belong together or that either is present, so either top-level getter returns null if it
 * was never set.
 */
package com.galvavo.supai.model;

public class BindPhoneBean {

    private CompanyLoginInfoBean CompanyLoginInfo;
    private UserLoginInfoBean UserLoginInfo;

    public CompanyLoginInfoBean getCompanyLoginInfo() {
        return CompanyLoginInfo;
    }

    public void setCompanyLoginInfo(CompanyLoginInfoBean CompanyLoginInfo) {
        this.CompanyLoginInfo = CompanyLoginInfo;
    }

    public UserLoginInfoBean getUserLoginInfo() {
        return UserLoginInfo;
    }

    public void setUserLoginInfo(UserLoginInfoBean UserLoginInfo) {
        this.UserLoginInfo = UserLoginInfo;
    }

    /**
     * Company-side login data; it keeps accessToken and Token as separate fields, and nothing in
     * the class derives one from the other or keeps them equal.
     */
    public static class CompanyLoginInfoBean {

        /**
         * Field names mix a leading capital (Logo, Token, IsExistChildCompany) with lower case
         * (companyName, accessToken, handSet), while the getters follow one style, so a getter's
         * name does not show the exact spelling of its field.
         */
        private String Logo;
        private String companyName;
        private String accessToken;
        private String companyShortName;
        private boolean IsExistChildCompany;
        private String handSet;
        private String Token;
        private int companyId;

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getCompanyShortName() {
            return companyShortName;
        }

        public void setCompanyShortName(String companyShortName) {
            this.companyShortName = companyShortName;
        }

        /**
         * Named isIsExistChildCompany because the usual is prefix is put in front of the field
         * name IsExistChildCompany, which already starts with Is.
         */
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

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }
    }

    /**
     * User-side login data; its Token and HandSet are separate from the company record's Token and
     * handSet, and no code here keeps them in step.
     */
    public static class UserLoginInfoBean {

        private String Face;
        private String HandSet;
        private String LoginName;
        private String NickName;
        private String Token;
        private String TrueName;
        private int UserID;

        public String getFace() {
            return Face;
        }

        public void setFace(String Face) {
            this.Face = Face;
        }

        public String getHandSet() {
            return HandSet;
        }

        public void setHandSet(String HandSet) {
            this.HandSet = HandSet;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
    }
}
