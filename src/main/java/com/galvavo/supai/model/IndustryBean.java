/*
 * Holds a message, an integer result code and a list of DataListSelectBean items, all set and read
 * through plain accessors with no validation.
 */
package com.galvavo.supai.model;

import java.util.List;

public class IndustryBean {

    private String Message;
    private int Result;
    /**
     * Data stays null until setData is called.
     */
    private List<DataListSelectBean> Data;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message=Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result=Result;
    }

    public List<DataListSelectBean> getData() {
        return Data;
    }

    public void setData(List<DataListSelectBean> Data) {
        this.Data=Data;
    }
}
