/*
 * Wraps a list of key/name/value entries with a message and an integer result code.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SupaiInvoiceInfoResBean {

    /**
     * The setter keeps the list reference it is given and the getter returns that same list, so
     * changes a caller makes to it show up here. It is null until set, not empty.
     */
    private List<SupaiInvoiceInfoBean> Data;
    /**
     * Data : [{"Key":"1","Name":"待提交","Value":"ewrb"},{"Key":"2","Name":"待审核","Value":"吧唧"},{"Key":"3","Name":"待开票","Value":"法物"},{"Key":"4","Name":"已开票","Value":"我u"},{"Key":"5","Name":"已取消","Value":"u物u"}]
     * Message : qwer
     * Result : 1
     */


    private String Message;
    /**
     * Defaults to 0 when never set.
     */
    private int Result;

    public List<SupaiInvoiceInfoBean> getData() {
        return Data;
    }

    public void setData(List<SupaiInvoiceInfoBean> Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }
}
