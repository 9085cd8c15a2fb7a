/*
 * Wraps a response envelope of result code, message and a data object that holds two URL strings,
 * one for a link and one for a QR image; every member is a plain accessor.
 */
package com.galvavo.supai.model;

public class CreateReplaceSendJobQrCodeRepBean {

    /**
     * Result : 0
     * Message : string
     */

    private DataBean Data;
    private int Result;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * Both URLs are stored as given and not checked, and either may be null, so callers should
     * test them before loading.
     */
    public static class DataBean {

        private String LinkUrl;
        private String QrImgUrl;

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

        public String getQrImgUrl() {
            return QrImgUrl;
        }

        public void setQrImgUrl(String QrImgUrl) {
            this.QrImgUrl = QrImgUrl;
        }
    }
}
