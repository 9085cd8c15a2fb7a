package com.galvavo.supai.model;

/**
 * One invited user of the invite award list: phone and the time of the invitation.
 */
public class InviteAwardBean {
    private String phone;
    private String createTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
