/*
 * Wraps a Result code, a Message and a list whose elements reuse the nested AssignUserListBean
 * type of WorkDetailSendRespBean. The list is stored and returned by reference and stays null
 * until set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class JobProgressListRespBean {

    private List<WorkDetailSendRespBean.DataBean.AssignUserListBean> Data;
    private String Message;
    private int Result;

    public List<WorkDetailSendRespBean.DataBean.AssignUserListBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<WorkDetailSendRespBean.DataBean.AssignUserListBean> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }
}
