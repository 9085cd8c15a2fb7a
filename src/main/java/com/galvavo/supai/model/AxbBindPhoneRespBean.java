/*
 * Wraps a response in a Result code, a Message and a DataBean that holds one PrivateNumber string.
 * Unlike BaseBean it has no isSuccess helper, so callers compare getResult themselves.
 */
package com.galvavo.supai.model;

public class AxbBindPhoneRespBean {


    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Static nested, so it can be built without an enclosing response instance.
     */
    public static class DataBean {

        private String PrivateNumber;

        public String getPrivateNumber() {
            return PrivateNumber;
        }

        public void setPrivateNumber(String PrivateNumber) {
            this.PrivateNumber = PrivateNumber;
        }
    }
}
