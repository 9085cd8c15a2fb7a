/*
 * Holds a response whose Data is a list of AbtainBankInfoData rather than a single object,
 * alongside the usual Message and Result. The list stays null until setData is called and is
 * stored as passed.
 */
package com.galvavo.supai.model;

import java.util.List;

public class MyCompanyCardResBean {

    /**
     * Message :
     * Result : 0
     */

    private String Message;
    private int Result;
    private List<AbtainBankInfoData> Data;

    public List<AbtainBankInfoData> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<AbtainBankInfoData> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }
}
