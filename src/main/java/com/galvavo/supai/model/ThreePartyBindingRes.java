/*
 * Holds the reply for a third-party account binding: a Type code, account id, profile text, access
 * token, message, two login flags, and the already bound login name, handset and true name. It
 * extends BaseModel and adds only these fields with getters and setters. The boolean getters
 * follow the isIs pattern built from the field names.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class ThreePartyBindingRes extends BaseModel {
    /**
     * Type : 1
     * AccountID :
     * NickName :
     * Face :
     * AccessToken :
     * Message:"",
     * IsQQLogin:true,
     * IsWeiXinLogin:false,
     * LoginName:"",
     * Handset:"",
     * TrueName:""
     */
    private int Type;
    /**
     * Declared int although the sample above shows it empty; what an empty value turns into
     * depends on the reader that fills this bean.
     */
    private int AccountID;
    private String NickName;
    private String Face;
    /**
     * Returned as stored; this class never checks or refreshes it.
     */
    private String AccessToken;
    private String Message;
    /**
     * The two flags are separate booleans, so both can be true or both false at once.
     */
    private boolean IsQQLogin;
    private boolean IsWeiXinLogin;
    //已经绑定的登录账户，手机号码
    private String LoginName;
    private String Handset;
    private String TrueName;

    public String getAccessToken() {
        return AccessToken;
    }

    public int getAccountID() {
        return AccountID;
    }

    public String getFace() {
        return Face;
    }

    public String getHandset() {
        return Handset;
    }

    public String getLoginName() {
        return LoginName;
    }

    public String getMessage() {
        return Message;
    }

    public String getNickName() {
        return NickName;
    }

    public String getTrueName() {
        return TrueName;
    }

    public int getType() {
        return Type;
    }

    public boolean isIsQQLogin() {
        return IsQQLogin;
    }

    public boolean isIsWeiXinLogin() {
        return IsWeiXinLogin;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public void setFace(String face) {
        Face = face;
    }

    public void setHandset(String handset) {
        Handset = handset;
    }

    public void setIsQQLogin(boolean isQQLogin) {
        IsQQLogin = isQQLogin;
    }

    public void setIsWeiXinLogin(boolean isWeiXinLogin) {
        IsWeiXinLogin = isWeiXinLogin;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public void setType(int type) {
        Type = type;
    }
}
