/*
 * Plain bean extending BaseModel that holds a registration result: an access token, an integer
 * account ID, a message and an integer type, each with a getter and a setter and no validation.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class RegisteredResults extends BaseModel {

    private String AccessToken;
    private int AccountID;
    private String Message;
    private int Type;

    public String getAccessToken() {
        return AccessToken;
    }

    public int getAccountID() {
        return AccountID;
    }

    public String getMessage() {
        return Message;
    }

    public int getType() {
        return Type;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    @Override
    public String toString() {
        // Prints AccountID and Type first and AccessToken last, which is not the order the fields
        // are declared in; null strings appear as the text null.
        return "RegisteredResults{" +
                "AccountID=" + AccountID +
                ", Type=" + Type +
                ", Message='" + Message + '\'' +
                ", AccessToken='" + AccessToken + '\'' +
                '}';
    }
}
