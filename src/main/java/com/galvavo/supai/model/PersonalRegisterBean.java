/*
 * Carries seven values about one user as private fields, each paired with a plain getter and
 * setter that store or return it unchanged. The String fields start as null, and UserID starts at
 * 0, until a setter runs.
 */
package com.galvavo.supai.model;

public class PersonalRegisterBean {

    private String Face;
    private String HandSet;
    private String LoginName;
    private String NickName;
    /**
     * Kept as an ordinary String with no masking, so any code holding a reference to this object
     * can read it through getToken.
     */
    private String Token;
    private String TrueName;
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

    public void setFace(String Face) {
        this.Face = Face;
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
