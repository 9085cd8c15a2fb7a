/*
 * Generic response envelope holding a Data payload of any type, plus a Message and a Result code.
 */
package com.galvavo.supai.model;

public class BaseBean<T> {
    private T Data;
    private String Message;
    private int Result;

    public T getData() {
        return Data;
    }

    public void setData(T data) {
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

    /**
     * Treats only Result 1 as success; the default 0 (Result never set) and every other value
     * count as failure.
     */
    public boolean isSuccess() {

        return Result == 1;
    }
}
