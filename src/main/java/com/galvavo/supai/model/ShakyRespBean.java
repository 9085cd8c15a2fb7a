/*
 * Models a server reply that carries a list of ShakyBean gift certificate records together with an
 * AddressID, inside the usual result code and message envelope. Both the list and the data block
 * are only held and returned; nothing here filters or sorts them.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ShakyRespBean {

    private int Result;
    private String Message;
    private DataBean Data;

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

    public static class DataBean {

        private int AddressID;
        /**
         * Returned as held, so it is null when never set and shared with the caller once set.
         */
        private List<ShakyBean> GiftCertificateList;

        public int getAddressID() {
            return AddressID;
        }

        public List<ShakyBean> getGiftCertificateList() {
            return GiftCertificateList;
        }

        public void setAddressID(int AddressID) {
            this.AddressID = AddressID;
        }

        public void setGiftCertificateList(List<ShakyBean> GiftCertificateList) {
            this.GiftCertificateList = GiftCertificateList;
        }

    }
}
