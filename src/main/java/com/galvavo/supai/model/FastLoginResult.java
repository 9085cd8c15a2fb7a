/*
 * Holds the fields of a login result: user id, avatar, true and nick names, login name, token, a
 * first-login flag and a handset string, on top of whatever BaseModel adds. There is no logic;
 * strings start null, the id 0 and the flag false.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class FastLoginResult extends BaseModel {

    private int UserID;
    private String Face;
    private String TrueName;
    private String NickName;
    private String LoginName;
    private String Token;
    private boolean IsFirstLogin;
    private String HandSet;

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

    /**
     * The accessor pair is isFirstLogin and setFirstLogin, so the property name drops the Is that
     * the field keeps.
     */
    public boolean isFirstLogin() {
        return IsFirstLogin;
    }

    public void setFace(String face) {
        Face = face;
    }

    public void setFirstLogin(boolean firstLogin) {
        IsFirstLogin = firstLogin;
    }

    public void setHandSet(String handSet) {
        HandSet = handSet;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
