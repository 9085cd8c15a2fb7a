/*
 * Holds a result code, a message and an untyped Data payload, with accessors and a toString for
 * logging.
 */
package com.galvavo.supai.model;

import com.galvavo.supai.base.BaseModel;

public class CaneclLiveResults extends BaseModel {

    private int Result;
    private String Message;
    /**
     * Typed as Object, so any payload is accepted and code reading it must cast it itself; nothing
     * here checks its type.
     */
    private Object Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object Data) {
        this.Data = Data;
    }

    /**
     * Concatenates the three fields; Data prints through its own toString, and a null Data or
     * Message prints as null.
     */
    @Override
    public String toString() {
        return "CaneclLiveResults{" +
                "Result=" + Result +
                ", Message='" + Message + '\'' +
                ", Data=" + Data +
                '}';
    }
}
