/*
 * Holds a generic response: an untyped Data payload, a message, a Result code and a separate Type
 * status code. Data is stored as Object, so callers must cast or convert it themselves.
 */
package com.galvavo.supai.model;

public class CommonRespBean {
    private Object Data;//返回结果
    private String Message;//提示信息
    private int Result; //返回结果
    private int Type;//返回状态

    public Object getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public int getType() {
        return Type;
    }

    public void setData(Object data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    public void setType(int type) {
        Type = type;
    }
}
