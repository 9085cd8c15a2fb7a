/*
 * Pairs a Result code and a Message with a list of AssignEngineerBean entries. The list is
 * returned as stored, so it is null until setData runs, and any change to it is shared.
 */
package com.galvavo.supai.model;

import java.util.List;

public class AssignEngineerResBean {

    private int Result;
    private String Message;
    private List<AssignEngineerBean> Data;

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

    public List<AssignEngineerBean> getData() {
        return Data;
    }

    public void setData(List<AssignEngineerBean> Data) {
        this.Data = Data;
    }
}
