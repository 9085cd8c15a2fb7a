package com.galvavo.supai.model;

/**
 * Reply of BpoContract/IsSignContract read as a whole: Data says whether the contract is signed.
 */
public class IsSignContractBean {
    private boolean Data;
    private String Message;
    private int Result;

    public boolean getData() {
        return Data;
    }

    public void setData(boolean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }
}
