/*
 * Wraps a message, an int result code and a FileListBean payload behind getter and setter pairs.
 * Result is 0 and the other two fields are null until set.
 */
package com.galvavo.supai.model;

public class AllWorkFileRespBean {

    private String Message;
    private int Result;
    private FileListBean Data;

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

    public FileListBean getData() {
        return Data;
    }

    public void setData(FileListBean Data) {
        this.Data = Data;
    }

}
