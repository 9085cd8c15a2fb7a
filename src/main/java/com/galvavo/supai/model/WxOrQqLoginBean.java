/*
 * Holds the user data of a login response: profile strings, a Token string, an int UserID and an
 * IsFirstLogin flag, with no Data, Message or Result envelope around them. Values pass through the
 * setters and getters unchanged.
 */
package com.galvavo.supai.model;

/**
 * 页面描述：微信或者QQ登录返回数据描述
 */
public class WxOrQqLoginBean {


    private String Face;
    private String HandSet;
    private String LoginName;
    private String NickName;
    private String TrueName;
    /**
     * Accessed as isFirstLogin and setFirstLogin, without the Is prefix of the field name; it
     * reads false when never set.
     */
    private boolean IsFirstLogin;
    /**
     * Held as a plain String, with no format or expiry check here.
     */
    private String Token;
    /**
     * An int, so an absent UserID reads as 0.
     */
    private int UserID;

    public String getFace() {
        return Face;
    }

    public String getHandSet() {
        return HandSet;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getNickName() {
        return NickName;
    }

    public String getToken() {
        return Token;
    }

    public String getTrueName() {
        return TrueName;
    }

    public int getUserID() {
        return UserID;
    }

    public boolean isFirstLogin() {
        return IsFirstLogin;
    }

    public void setFace(String Face) {
        this.Face = Face;
    }

    public void setFirstLogin(boolean IsFirstLogin) {
        this.IsFirstLogin = IsFirstLogin;
    }

    public void setHandSet(String HandSet) {
        this.HandSet = HandSet;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
