/*
 * Models a paged list of work orders available for invoicing, in three nested levels. The outer
 * bean holds a message, a result code and a DataBean. DataBean holds a total amount, a page
 * number, a page size and a list of LinesBean rows. Each row describes one order by location,
 * content, finish time, money strings, note id and remark, and sender and receiver codes. All
 * access goes through plain getters and setters that store and return references as given, and
 * each row also carries an isSelect int, starting at 0, that the rest of the row does not touch.
 */
package com.galvavo.supai.model;

import java.util.List;

public class InvoiceManageCanInvoiceWorkRespBean {

    /**
     * Data, Message and Result default to null, null and 0 until set.
     */
    private DataBean Data;

    private String Message;

    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public static class DataBean {

        /**
         * TotalAmount, PageNo and PageSize are independent ints, and none is computed from Lines.
         * For example, PageNo 2 with PageSize 10 does not imply that Lines holds 10 rows.
         */
        private int TotalAmount;

        private int PageNo;

        private int PageSize;

        /**
         * getLines returns the same list instance that was set, so changes made through it reach
         * this bean.
         */
        private List<LinesBean> Lines;

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            TotalAmount = totalAmount;
        }

        public int getPageNo() {
            return PageNo;
        }

        public void setPageNo(int pageNo) {
            PageNo = pageNo;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public List<LinesBean> getLines() {
            return Lines;
        }

        public void setLines(List<LinesBean> lines) {
            Lines = lines;
        }

        public static class LinesBean {

            /**
             * Each numeric code here, City, Province and OrderSource, has a separate string
             * companion that this class never fills from it.
             */
            private int City;

            private String CityStr;

            private int ContentId;

            private String ContentType;

            /**
             * FinishTime and FinishTimeStr are both strings, stored separately, with no parsing
             * between them.
             */
            private String FinishTime;

            private String FinishTimeStr;

            /**
             * MaterialMoney, ReceivaMoney and ServiceMoney are text, so arithmetic on them, such
             * as adding 30.00 and 12.50, requires converting them first.
             */
            private String MaterialMoney;

            /**
             * NoteId is an int that defaults to 0, while NoteRemark beside it is a string that
             * defaults to null.
             */
            private int NoteId;
            /**
             * 备注信息
             */
            private String NoteRemark;

            /**
             * OrderId is the numeric id and OrderNo the string number. Both are kept as set, with
             * no link between them.
             */
            private int OrderId;

            private String OrderName;

            private String OrderNo;

            private int OrderSource;

            private String OrderSourceStr;

            private int Province;

            private String ProvinceStr;

            private String ReceivaMoney;

            /**
             * ReceiverCode and SenderCode are plain strings with no format rule applied.
             */
            private String ReceiverCode;

            private String SenderCode;

            private String ServiceMoney;

            /**
             * isSelect starts at 0, which is also the int default, and changes only through
             * setIsSelect. Being an int, it can hold any value, not just 0 or 1.
             */
            private int isSelect = 0;

            public int getCity() {
                return City;
            }

            public void setCity(int city) {
                City = city;
            }

            public String getCityStr() {
                return CityStr;
            }

            public void setCityStr(String cityStr) {
                CityStr = cityStr;
            }

            public int getContentId() {
                return ContentId;
            }

            public void setContentId(int contentId) {
                ContentId = contentId;
            }

            public String getContentType() {
                return ContentType;
            }

            public void setContentType(String contentType) {
                ContentType = contentType;
            }

            public String getFinishTime() {
                return FinishTime;
            }

            public void setFinishTime(String finishTime) {
                FinishTime = finishTime;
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

            public void setMaterialMoney(String materialMoney) {
                MaterialMoney = materialMoney;
            }

            public int getNoteId() {
                return NoteId;
            }

            public void setNoteId(int noteId) {
                NoteId = noteId;
            }

            public String getNoteRemark() {
                return NoteRemark;
            }

            public void setNoteRemark(String noteRemark) {
                NoteRemark = noteRemark;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }

            public String getOrderName() {
                return OrderName;
            }

            public void setOrderName(String orderName) {
                OrderName = orderName;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String orderNo) {
                OrderNo = orderNo;
            }

            public int getOrderSource() {
                return OrderSource;
            }

            public void setOrderSource(int orderSource) {
                OrderSource = orderSource;
            }

            public String getOrderSourceStr() {
                return OrderSourceStr;
            }

            public void setOrderSourceStr(String orderSourceStr) {
                OrderSourceStr = orderSourceStr;
            }

            public int getProvince() {
                return Province;
            }

            public void setProvince(int province) {
                Province = province;
            }

            public String getProvinceStr() {
                return ProvinceStr;
            }

            public void setProvinceStr(String provinceStr) {
                ProvinceStr = provinceStr;
            }

            public String getReceivaMoney() {
                return ReceivaMoney;
            }

            public void setReceivaMoney(String receivaMoney) {
                ReceivaMoney = receivaMoney;
            }

            public String getReceiverCode() {
                return ReceiverCode;
            }

            public void setReceiverCode(String receiverCode) {
                ReceiverCode = receiverCode;
            }

            public String getSenderCode() {
                return SenderCode;
            }

            public void setSenderCode(String senderCode) {
                SenderCode = senderCode;
            }

            public String getServiceMoney() {
                return ServiceMoney;
            }

            public void setServiceMoney(String serviceMoney) {
                ServiceMoney = serviceMoney;
            }

            public int getIsSelect() {
                return isSelect;
            }

            /**
             * This setter names its parameter after the field, unlike the others, so this.isSelect
             * is needed to reach the field instead of the parameter.
             */
            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
