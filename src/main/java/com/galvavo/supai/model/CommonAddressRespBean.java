/*
 * Holds one response with a BaseProvinceBean payload, a message and an int result code, exposed
 * only through plain getters and setters that do no checking.
 */
package com.galvavo.supai.model;

public class CommonAddressRespBean {

    private BaseProvinceBean Data;//返回结果
    private String Message;//提示信息
    private int Result; //返回结果

    public BaseProvinceBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(BaseProvinceBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }
}
