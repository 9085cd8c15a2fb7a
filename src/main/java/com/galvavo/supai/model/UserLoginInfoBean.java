package com.galvavo.supai.model;

/**
 * The remembered login of the login screen, kept as JSON in SpUtils: user name, the encrypted
 * password and the time it was saved (millis), from which the expiry is judged.
 */
public class UserLoginInfoBean {
    private String userName;
    private String password;
    private long time;

    public UserLoginInfoBean() {
    }

    public UserLoginInfoBean(String userName, String password, long time) {
        this.userName = userName;
        this.password = password;
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
