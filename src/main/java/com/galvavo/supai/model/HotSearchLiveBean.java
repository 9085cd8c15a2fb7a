/*
 * Holds a list of strings together with a message and an integer result code, each a mutable field
 * read and written through plain accessors.
 */
package com.galvavo.supai.model;

import java.util.List;

public class HotSearchLiveBean {

    private List<String> Data;
    private String Message;
    /**
     * Result stays 0 until setResult is called, and the other two fields stay null until set.
     */
    private int Result;

    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
