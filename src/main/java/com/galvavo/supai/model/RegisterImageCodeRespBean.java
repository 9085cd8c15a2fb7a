/*
 * Holds one response: an int Result, a Message and a DataBean carrying an ImgCodeToken and an
 * ImgCodeUrl as Strings, stored and returned without checks.
 */
package com.galvavo.supai.model;

public class RegisterImageCodeRespBean {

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
     * Data is null until setData runs, so reading either value needs a null check on getData()
     * first; the bean does not tie the token to the URL.
     */
    public static class DataBean {
        private String ImgCodeToken;
        private String ImgCodeUrl;

        public String getImgCodeToken() {
            return ImgCodeToken;
        }

        public String getImgCodeUrl() {
            return ImgCodeUrl;
        }

        public void setImgCodeToken(String ImgCodeToken) {
            this.ImgCodeToken = ImgCodeToken;
        }

        public void setImgCodeUrl(String ImgCodeUrl) {
            this.ImgCodeUrl = ImgCodeUrl;
        }
    }
}
