/*
 * Wraps a single price-detail object together with a message string and an integer result code.
 */
package com.galvavo.supai.model;

public class StandardJobPriceDetailRespBean {

    /**
     * Stays null until setData is called. Readers must check it before going into the price
     * fields.
     */
    private StandardJobPriceDetailBean Data;
    private String Message;
    private int Result;

    public StandardJobPriceDetailBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(StandardJobPriceDetailBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }
}
