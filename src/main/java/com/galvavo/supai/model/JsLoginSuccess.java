/*
 * Holds one boolean flag that is false until set through setLoginSuccess and read by
 * isLoginSuccess.
 */
package com.galvavo.supai.model;

public class JsLoginSuccess {
    private boolean isLoginSuccess;

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }
}
