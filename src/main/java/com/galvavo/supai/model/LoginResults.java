/*
 * Holds the outcome of a login: a Type code, a Message, the account id and nickname, and two token
 * strings, each stored and returned exactly as set.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class LoginResults extends BaseModel {
    private int Type;
    private String Message;
    private int AccountID;
    private String NickName;
    private String AccessToken;
    private String Token;

    public int getType() {
        return Type;
    }

    /**
     * The lower-case parameter lets Type = type assign the field; with a parameter also named
     * Type, the line would assign the parameter to itself.
     */
    public void setType(int type) {
        Type = type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    /**
     * Lists every field except Token, so Token never appears in this string while AccessToken
     * does.
     */
    @Override
    public String toString() {
        return "LoginResults{" +
                "Type=" + Type +
                ", Message='" + Message + '\'' +
                ", AccountID=" + AccountID +
                ", NickName='" + NickName + '\'' +
                ", AccessToken='" + AccessToken + '\'' +
                '}';
    }
}
