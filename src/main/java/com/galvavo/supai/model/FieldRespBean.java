/*
 * Stores a result code, a message and a list of ServiceTypeFlexAdapterBean; the list is null until
 * setData is called and is kept by reference.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * describe:  领域分类概述的返回实体类
 * Data 领域分类的集合
 * Message 信息
 * Result 返回
 */
public class FieldRespBean {

    private String Message;
    private int Result;
    private List<ServiceTypeFlexAdapterBean> Data;

    public List<ServiceTypeFlexAdapterBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<ServiceTypeFlexAdapterBean> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

}
