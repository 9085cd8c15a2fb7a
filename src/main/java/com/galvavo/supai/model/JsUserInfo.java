/*
 * Holds login state, two role flags, two role ints and identity strings as plain fields with no
 * logic. An unfilled bean reports login, isengineer and isrealname as false, userType and
 * userRoleType as 0, and nickName and userId as null.
 */
package com.galvavo.supai.model;

/**
 * User info handed to the H5 page by the JS bridge as JSON.
 */
public class JsUserInfo {
    private boolean login;
    private String nickName;
    private boolean isengineer;
    private boolean isrealname;
    /**
     * A String here, whereas EngineerRegisterTempData keeps userId as an int.
     */
    private String userId;
    private int userType;
    private int userRoleType;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isIsengineer() {
        return isengineer;
    }

    public void setIsengineer(boolean isengineer) {
        this.isengineer = isengineer;
    }

    public boolean isIsrealname() {
        return isrealname;
    }

    public void setIsrealname(boolean isrealname) {
        this.isrealname = isrealname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserRoleType() {
        return userRoleType;
    }

    public void setUserRoleType(int userRoleType) {
        this.userRoleType = userRoleType;
    }
}
