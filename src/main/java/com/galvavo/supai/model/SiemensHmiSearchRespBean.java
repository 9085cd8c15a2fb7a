/*
 * Holds one search response as plain data: an int result code, a message string and a nested
 * DataBean record. Nothing is computed or checked here, so each getter returns exactly what the
 * last setter or a field-based mapper stored. Until set, object fields read as null and int fields
 * read as 0. The outer bean owns the single DataBean instance it references. A caller that gets
 * null from getData must handle it before reading any record field.
 */
package com.galvavo.supai.model;

public class SiemensHmiSearchRespBean {

    /**
     * Null until setData is called or a value is filled in. Callers must check it before
     * dereferencing.
     */
    private DataBean Data;
    private String Message;
    /**
     * A primitive int, so an unset or missing value reads as 0 rather than null. A caller cannot
     * tell "absent" from a real 0.
     */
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
     * Static nested class, so it can be built on its own without an outer SiemensHmiSearchRespBean
     * instance. The outer bean links to it only through its Data field.
     */
    public static class DataBean {

        /**
         * Dates and times are kept as raw strings. No parsing or format check happens here, so
         * callers must parse them and handle null.
         */
        private String CreateDt;
        private String EtismateDeliveryTimeStr;
        /**
         * Kept as a String, not a boolean, so any value the source supplies is stored as-is and
         * callers must interpret it.
         */
        private String IsNeedBorder;
        private String IsNeedTrepanning;
        private String NewModelNo;
        private String NewOrderNo;
        /**
         * Length and width values are strings too. Arithmetic on them needs explicit parsing,
         * which can fail on null or non-numeric text.
         */
        private String NewTrepanningLength;
        private String NewTrepanningWidth;
        private String OldModelNo;
        private String OldOrderNo;
        private String OldTrepanningLength;
        private String OldTrepanningWidth;
        private String SpSerialNo;
        /**
         * The only int in the record. It defaults to 0 when never set.
         */
        private int TransplantId;
        /**
         * A price kept as text, so no rounding or currency conversion happens in this class.
         */
        private String TransplantPrice;
        private String UpdateDt;

        public String getCreateDt() {
            return CreateDt;
        }

        public String getEtismateDeliveryTimeStr() {
            return EtismateDeliveryTimeStr;
        }

        public String getIsNeedBorder() {
            return IsNeedBorder;
        }

        public String getIsNeedTrepanning() {
            return IsNeedTrepanning;
        }

        public String getNewModelNo() {
            return NewModelNo;
        }

        public String getNewOrderNo() {
            return NewOrderNo;
        }

        public String getNewTrepanningLength() {
            return NewTrepanningLength;
        }

        public String getNewTrepanningWidth() {
            return NewTrepanningWidth;
        }

        public String getOldModelNo() {
            return OldModelNo;
        }

        public String getOldOrderNo() {
            return OldOrderNo;
        }

        public String getOldTrepanningLength() {
            return OldTrepanningLength;
        }

        public String getOldTrepanningWidth() {
            return OldTrepanningWidth;
        }

        public String getSpSerialNo() {
            return SpSerialNo;
        }

        public int getTransplantId() {
            return TransplantId;
        }

        public String getTransplantPrice() {
            return TransplantPrice;
        }

        public String getUpdateDt() {
            return UpdateDt;
        }

        public void setCreateDt(String CreateDt) {
            this.CreateDt = CreateDt;
        }

        public void setEtismateDeliveryTimeStr(String EtismateDeliveryTimeStr) {
            this.EtismateDeliveryTimeStr = EtismateDeliveryTimeStr;
        }

        public void setIsNeedBorder(String IsNeedBorder) {
            this.IsNeedBorder = IsNeedBorder;
        }

        public void setIsNeedTrepanning(String IsNeedTrepanning) {
            this.IsNeedTrepanning = IsNeedTrepanning;
        }

        public void setNewModelNo(String NewModelNo) {
            this.NewModelNo = NewModelNo;
        }

        public void setNewOrderNo(String NewOrderNo) {
            this.NewOrderNo = NewOrderNo;
        }

        public void setNewTrepanningLength(String NewTrepanningLength) {
            this.NewTrepanningLength = NewTrepanningLength;
        }

        public void setNewTrepanningWidth(String NewTrepanningWidth) {
            this.NewTrepanningWidth = NewTrepanningWidth;
        }

        public void setOldModelNo(String OldModelNo) {
            this.OldModelNo = OldModelNo;
        }

        public void setOldOrderNo(String OldOrderNo) {
            this.OldOrderNo = OldOrderNo;
        }

        public void setOldTrepanningLength(String OldTrepanningLength) {
            this.OldTrepanningLength = OldTrepanningLength;
        }

        public void setOldTrepanningWidth(String OldTrepanningWidth) {
            this.OldTrepanningWidth = OldTrepanningWidth;
        }

        public void setSpSerialNo(String SpSerialNo) {
            this.SpSerialNo = SpSerialNo;
        }

        public void setTransplantId(int TransplantId) {
            this.TransplantId = TransplantId;
        }

        public void setTransplantPrice(String TransplantPrice) {
            this.TransplantPrice = TransplantPrice;
        }

        public void setUpdateDt(String UpdateDt) {
            this.UpdateDt = UpdateDt;
        }
    }
}
