/*
 * Plain holder of a result code, a message and one MyEngineerBean, read and written only through
 * its getters and setters; unlike its neighbours it is not Parcelable.
 */
package com.galvavo.supai.model;

public class ServiceStationAddEngineerResBean {

    private int Result;
    private String Message;
    private MyEngineerBean Data;

    public MyEngineerBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(MyEngineerBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }
}
