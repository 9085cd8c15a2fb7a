/*
 * Holds an account-type reply: a result code, a message, and a data block with the account's
 * status, type, identity code, phone, first-login flag, IM credentials and a list of role entries.
 * Each role entry carries a name, a code, a type and two booleans. Apart from two public fields
 * that callers may read and write directly, every value goes through plain getters and setters
 * with no checks or conversion. Unset ints read 0, booleans false, and Strings and the list null.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

import java.util.List;

public class UserTypeResults extends BaseModel {

    /**
     * Null until setData is called; callers reading the account fields must check it first.
     */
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

        /**
         * These two fields start lower-case while the rest are capitalized; the getter and setter
         * names match them either way.
         */
        private int accountStatus;
        private int accountType;
        private String Handset;
        private boolean IsFirstLogin;
        private List<RoleDataBean> RoleData;
        /**
         * Public as well as wrapped by getAccLoginIdentity / setAccLoginIdentity, so direct writes
         * and setter calls change the same field.
         */
        public int AccLoginIdentity; // 0个人账号、1厂商账号
        private String ImUserId; // 融云用户id
        private String ImUserPassWord; // 融云密码

        /**
         * Public int with no accessor methods; it is read and written only as a field and reads 0
         * until something assigns it.
         */
        public int setPayPassword;

        public int getAccLoginIdentity() {
            return AccLoginIdentity;
        }

        // 是否为个人
        public int getAccountStatus() {
            return accountStatus;
        }

        // 是否为供应商
        public int getAccountType() {
            return accountType;
        }

        public String getHandset() {
            return Handset;
        }

        public String getImUserId() {
            return ImUserId;
        }

        public String getImUserPassWord() {
            return ImUserPassWord;
        }

        /**
         * Returns the stored list itself, or null if setRoleData was never called.
         */
        public List<RoleDataBean> getRoleData() {
            return RoleData;
        }

        /**
         * Reads false unless setFirstLogin(true) was called.
         */
        public boolean isFirstLogin() {
            return IsFirstLogin;
        }

        public void setAccLoginIdentity(int accLoginIdentity) {
            AccLoginIdentity = accLoginIdentity;
        }

        public void setAccountStatus(int accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setFirstLogin(boolean firstLogin) {
            IsFirstLogin = firstLogin;
        }

        public void setHandset(String Handset) {
            this.Handset = Handset;
        }

        public void setImUserId(String imUserId) {
            ImUserId = imUserId;
        }

        public void setImUserPassWord(String imUserPassWord) {
            ImUserPassWord = imUserPassWord;
        }

        public void setRoleData(List<RoleDataBean> RoleData) {
            this.RoleData = RoleData;
        }

        /**
         * One role entry in RoleData; the block comment below shows its expected shape.
         */
        public static class RoleDataBean {
            /**
             * JurisdictionName : 移动电商
             * JurisdictionsCode : 0
             * IsToSet : true
             * JurisdictionType : 0
             * IsOpen : true
             */

            private String JurisdictionName;
            /**
             * The code and type are primitives, so an unset entry reads 0, which is the same as
             * the sample value shown above and cannot be told apart from it.
             */
            private int JurisdictionsCode;
            private boolean IsToSet;
            private int JurisdictionType;
            private boolean IsOpen;

            public String getJurisdictionName() {
                return JurisdictionName;
            }

            public int getJurisdictionType() {
                return JurisdictionType;
            }

            public int getJurisdictionsCode() {
                return JurisdictionsCode;
            }

            /**
             * isOpen and isToSet drop the Is prefix of their fields, and their setters are setOpen
             * / setToSet.
             */
            public boolean isOpen() {
                return IsOpen;
            }

            public boolean isToSet() {
                return IsToSet;
            }

            public void setJurisdictionName(String JurisdictionName) {
                this.JurisdictionName = JurisdictionName;
            }

            public void setJurisdictionType(int JurisdictionType) {
                this.JurisdictionType = JurisdictionType;
            }

            public void setJurisdictionsCode(int JurisdictionsCode) {
                this.JurisdictionsCode = JurisdictionsCode;
            }

            public void setOpen(boolean open) {
                IsOpen = open;
            }

            public void setToSet(boolean toSet) {
                IsToSet = toSet;
            }
        }
    }
}
