/*
 * Maps a response holding a boolean data value, a message, a result code, a stack and a success
 * flag onto private fields, using Gson's SerializedName so the JSON keys keep their own casing
 * while the Java fields are lowercase.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

/**
 * 是否已签署
 */

public class IsSignRlwyContractBean {
    @SerializedName("Data")
    private boolean data;
    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private int result;
    /**
     * Typed as Object, so Gson fills it with whatever generic structure the JSON holds, such as a
     * map, list, string or number, or leaves it null.
     */
    @SerializedName("stack")
    private Object stack;
    @SerializedName("succ")
    private boolean succ;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Object getStack() {
        return stack;
    }

    public void setStack(Object stack) {
        this.stack = stack;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }

}
