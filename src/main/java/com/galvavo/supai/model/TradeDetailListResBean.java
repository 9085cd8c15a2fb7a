/*
 * Wraps a balance-detail list response: Result and Message beside Data, a list of
 * MineBalanceDetailBean entries shaped like the sample above. Data is null until set and is
 * returned by reference.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 功能描述：交易明细返回类
 */
public class TradeDetailListResBean {

    /**
     * Data : [{"AccountBalanceID":5,"Balance":19870.00,"Description":"充值","ID":11,"Money":-130.00,"PAccountBalanceID":0,"State":0,"TimeCreated":"2018/9/11 14:03:10"},{"AccountBalanceID":5,"Balance":19736.58,"Description":"充值","ID":10,"Money":-133.42,"PAccountBalanceID":0,"State":0,"TimeCreated":"2018/9/11 13:49:13"},{"AccountBalanceID":5,"Balance":19670.58,"Description":"投保","ID":9,"Money":-66.00,"PAccountBalanceID":0,"State":0,"TimeCreated":"2018/9/11 13:47:09"}]
     * Message :
     * Result : 1
     */

    private String Message;
    private int Result;
    /**
     * Unlike TabMessageResBean, Data here is the list itself, with no wrapper object or total
     * count.
     */
    private List<MineBalanceDetailBean> Data;

    public List<MineBalanceDetailBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<MineBalanceDetailBean> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }
}
