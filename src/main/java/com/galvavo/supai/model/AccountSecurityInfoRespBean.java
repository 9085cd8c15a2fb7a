/*
 * Holds an account-security response: a Result code, a Message and a Data object with company and
 * user ids, a Handset string and the int flags IsBindWeiXin, IsBindQQ and IsSetPayPwd. All fields
 * are plain values with getters and setters and no checks, so a missing part stays null or 0.
 */
package com.galvavo.supai.model;

/**
 * 账户安全信息
 */

public class AccountSecurityInfoRespBean {

    private DataBean Data;
    private String Message;
    /**
     * This class fixes no meaning for the Result values; callers compare them themselves.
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
     * Static nested class, so it can be created without an outer response instance.
     */
    public static class DataBean {
        private int CompanyId;
        private int IsBindWeiXin;
        private int IsBindQQ;
        private String Handset;
        private int IsSetPayPwd;
        private int UserId;

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public int getIsBindWeiXin() {
            return IsBindWeiXin;
        }

        public void setIsBindWeiXin(int isBindWeiXin) {
            IsBindWeiXin = isBindWeiXin;
        }

        public int getIsBindQQ() {
            return IsBindQQ;
        }

        public void setIsBindQQ(int isBindQQ) {
            IsBindQQ = isBindQQ;
        }

        public String getHandset() {
            return Handset;
        }

        public void setHandset(String Handset) {
            this.Handset = Handset;
        }

        public int getIsSetPayPwd() {
            return IsSetPayPwd;
        }

        public void setIsSetPayPwd(int IsSetPayPwd) {
            this.IsSetPayPwd = IsSetPayPwd;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }
    }
}
