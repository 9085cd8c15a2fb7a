package com.galvavo.supai.model;

/**
 * An engineer picked on the work change screen: user id (as a string, for the request) and name.
 */
public class WorkChangeSelectEngineerBean {
    private String userId;
    private String userName;

    public WorkChangeSelectEngineerBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
