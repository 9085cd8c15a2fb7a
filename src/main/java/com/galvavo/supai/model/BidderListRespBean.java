/*
 * Wraps a list of SelectBidderBean entries together with a message and an integer result code,
 * storing each as given.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.SelectBidderBean;

import java.util.ArrayList;

public class BidderListRespBean {
    private ArrayList<SelectBidderBean> Data;
    private String Message;
    private int Result;

    /**
     * Returns the stored list itself, which is null until setData runs. Changes made to the
     * returned list alter this bean.
     */
    public ArrayList<SelectBidderBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(ArrayList<SelectBidderBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }
}
