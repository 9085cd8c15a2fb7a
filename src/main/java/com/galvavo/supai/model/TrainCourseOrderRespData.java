/*
 * Wraps a list of training course orders in a Result, Message and Data envelope. Data holds the
 * orders as TrainCourseOrderBean items together with TotalCount and TotalPageCount; nothing here
 * computes the page count or ties either total to the list's size, so the three values agree only
 * if whoever sets them keeps them in step.
 */
package com.galvavo.supai.model;

import java.util.List;

public class TrainCourseOrderRespData {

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

        private int TotalCount;
        private int TotalPageCount;
        /**
         * The getter hands back this list itself, not a copy, and null when it was never set.
         */
        private List<TrainCourseOrderBean> OrderList;

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(int TotalPageCount) {
            this.TotalPageCount = TotalPageCount;
        }

        public List<TrainCourseOrderBean> getOrderList() {
            return OrderList;
        }

        public void setOrderList(List<TrainCourseOrderBean> OrderList) {
            this.OrderList = OrderList;
        }

    }
}
