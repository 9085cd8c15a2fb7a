/*
 * Models a paged list of orders that can be invoiced, in three nested levels. The outer bean holds
 * a message, a result code and one DataBean. DataBean holds a total amount, a page number, a page
 * size and the list of LinesBean rows. Each LinesBean holds one order's location, content, timing,
 * money and party codes. Every field is reached only through its getter and setter, with no checks
 * or derived values, and isSelect is the one field given an explicit starting value.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * Describe: 申请发票返回bean
 */

public class InvoiceAbleOrderResBean {

    /**
     * Data is null until setData runs, so callers must check it before reaching into the page.
     */
    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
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

    public static class DataBean {

        /**
         * TotalAmount is an int while each row's money values are strings, so nothing here adds
         * the row amounts up to it; it is held exactly as set.
         */
        private int TotalAmount;
        /**
         * PageNo and PageSize are stored as given. Nothing in this class checks them against the
         * size of Lines, so a page size of 20 may sit beside 5 rows.
         */
        private int PageNo;
        private int PageSize;
        private List<LinesBean> Lines;

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public int getPageNo() {
            return PageNo;
        }

        public void setPageNo(int PageNo) {
            this.PageNo = PageNo;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public List<LinesBean> getLines() {
            return Lines;
        }

        public void setLines(List<LinesBean> Lines) {
            this.Lines = Lines;
        }

        public static class LinesBean {

            /**
             * City and CityStr are independent fields, as are Province with ProvinceStr and
             * OrderSource with OrderSourceStr. Setting the int never updates the string.
             */
            private int City;
            private String CityStr;
            /**
             * ContentId is an int id while ContentType is a free string, and nothing checks the
             * two against each other.
             */
            private int ContentId;
            private String ContentType;
            /**
             * FinishTime and FinishTimeStr are both strings and are set separately. Neither is
             * parsed from or formatted into the other here.
             */
            private String FinishTime;
            private String FinishTimeStr;
            /**
             * MaterialMoney, ServiceMoney and ReceivaMoney are kept as strings, so any sum or
             * comparison needs parsing first. A value such as 12.50 stays text in this class.
             */
            private String MaterialMoney;
            /**
             * NoteId and OrderId are ints that default to 0 when a row never had them set.
             */
            private int NoteId;
            private int OrderId;
            private String OrderName;
            private String OrderNo;
            private int OrderSource;
            private String OrderSourceStr;
            private int Province;
            private String ProvinceStr;
            /**
             * ReceiverCode and SenderCode are opaque strings held exactly as set.
             */
            private String ReceiverCode;
            private String SenderCode;
            private String ServiceMoney;
            private String ReceivaMoney;
            /**
             * isSelect starts at 0 and changes only through setIsSelect. Because it is an int, it
             * can hold values other than 0 and 1.
             */
            private int isSelect = 0;

            public int getCity() {
                return City;
            }

            public void setCity(int City) {
                this.City = City;
            }

            public String getCityStr() {
                return CityStr;
            }

            public void setCityStr(String CityStr) {
                this.CityStr = CityStr;
            }

            public int getContentId() {
                return ContentId;
            }

            public void setContentId(int ContentId) {
                this.ContentId = ContentId;
            }

            public String getContentType() {
                return ContentType;
            }

            public void setContentType(String ContentType) {
                this.ContentType = ContentType;
            }

            public String getFinishTime() {
                return FinishTime;
            }

            public void setFinishTime(String FinishTime) {
                this.FinishTime = FinishTime;
            }

            public String getFinishTimeStr() {
                return FinishTimeStr;
            }

            public void setFinishTimeStr(String finishTimeStr) {
                FinishTimeStr = finishTimeStr;
            }

            public String getMaterialMoney() {
                return MaterialMoney;
            }

            public void setMaterialMoney(String MaterialMoney) {
                this.MaterialMoney = MaterialMoney;
            }

            public int getNoteId() {
                return NoteId;
            }

            public void setNoteId(int NoteId) {
                this.NoteId = NoteId;
            }

            public String getOrderName() {
                return OrderName;
            }

            public void setOrderName(String OrderName) {
                this.OrderName = OrderName;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public int getOrderSource() {
                return OrderSource;
            }

            public void setOrderSource(int OrderSource) {
                this.OrderSource = OrderSource;
            }

            public String getOrderSourceStr() {
                return OrderSourceStr;
            }

            public void setOrderSourceStr(String OrderSourceStr) {
                this.OrderSourceStr = OrderSourceStr;
            }

            public int getProvince() {
                return Province;
            }

            public void setProvince(int Province) {
                this.Province = Province;
            }

            public String getProvinceStr() {
                return ProvinceStr;
            }

            public void setProvinceStr(String ProvinceStr) {
                this.ProvinceStr = ProvinceStr;
            }

            public String getReceiverCode() {
                return ReceiverCode;
            }

            public void setReceiverCode(String ReceiverCode) {
                this.ReceiverCode = ReceiverCode;
            }

            public String getSenderCode() {
                return SenderCode;
            }

            public void setSenderCode(String SenderCode) {
                this.SenderCode = SenderCode;
            }

            public String getServiceMoney() {
                return ServiceMoney;
            }

            public void setServiceMoney(String ServiceMoney) {
                this.ServiceMoney = ServiceMoney;
            }

            public int getIsSelect() {
                return isSelect;
            }

            /**
             * The parameter is named select, but this setter writes the isSelect field that
             * getIsSelect returns.
             */
            public void setIsSelect(int select) {
                isSelect = select;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }

            public String getReceivaMoney() {
                return ReceivaMoney;
            }

            public void setReceivaMoney(String ReceivaMoney) {
                this.ReceivaMoney = ReceivaMoney;
            }
        }
    }
}
