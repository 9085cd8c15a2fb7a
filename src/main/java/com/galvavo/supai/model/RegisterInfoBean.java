package com.galvavo.supai.model;

/**
 * Account name and password of a just-registered user, posted to the login screen so it can sign in.
 */
public class RegisterInfoBean {
    private String username;
    private String password;

    public RegisterInfoBean(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
