/*
 * Holds a response shaped like CommonRespBean, except that Data is typed as Bean1, so callers get
 * it without a cast. Result and Type are two separate int codes, each set on its own.
 */
package com.galvavo.supai.model;

public class CommonRespBean1 {
    private Bean1 Data;//返回结果
    private String Message;//提示信息
    private int Result; //返回结果
    private int Type;//返回状态

    public Bean1 getData() {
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

    public void setData(Bean1 data) {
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
