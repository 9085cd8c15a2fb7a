/*
 * Plain data holder for one sign-up record, with each field read and written only through its
 * getter and setter and no checks in between. The status is a bare int whose codes are not defined
 * here. Until its setter runs the status is 0, and the reason and user are null.
 */
package com.galvavo.supai.model;

/**
 * Sign-up state of the training activity: nexamineStatus, the refusal reason and the user.
 */
public class ActivitySignUpBean {
    private int nexamineStatus;
    private String snotPassReason;
    /**
     * Nested user record. It stays null until setUserInfo is called, so callers of getUserInfo
     * must handle a missing user.
     */
    private UserInfoBean userInfo;

    public int getNexamineStatus() {
        return nexamineStatus;
    }

    public void setNexamineStatus(int nexamineStatus) {
        this.nexamineStatus = nexamineStatus;
    }

    public String getSnotPassReason() {
        return snotPassReason;
    }

    public void setSnotPassReason(String snotPassReason) {
        this.snotPassReason = snotPassReason;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The signed-up user: invites, red packet amount, phone, name and avatar.
     */
    public static class UserInfoBean {
        /**
         * The invite count is an int that defaults to 0. The amount is kept as a string, so any
         * arithmetic on it needs parsing by the caller.
         */
        private int invite;
        private String amount;
        private String phone;
        private String trueName;
        private String face;

        public int getInvite() {
            return invite;
        }

        public void setInvite(int invite) {
            this.invite = invite;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
