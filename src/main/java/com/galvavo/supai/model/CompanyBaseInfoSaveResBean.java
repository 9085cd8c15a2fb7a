/*
 * A response envelope whose Data is a single boolean, which is false when unset, held beside an
 * int Result and a Message string.
 */
package com.galvavo.supai.model;

public class CompanyBaseInfoSaveResBean {

    private boolean Data;
    private int Result;
    private String Message;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean Data) {
        this.Data = Data;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
