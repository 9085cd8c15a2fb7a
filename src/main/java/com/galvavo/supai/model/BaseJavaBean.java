/*
 * Same envelope as BaseBean, a generic Data payload with a Message and a Result, kept as a
 * separate type.
 */
package com.galvavo.supai.model;

public class BaseJavaBean<T> {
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
     * Returns true only for Result 1, so a missing code or any other code reads as failure.
     */
    public boolean isSuccess() {

        return Result == 1;
    }
}
