/*
 * Wraps one page of a course list response. The envelope holds Message and Result, and the
 * DataBean holds the page's MoreTrainCourseBean lines, page number, page size, total amount and a
 * user code. No page arithmetic is done here; PageNo, PageSize and TotalAmount are stored as
 * received.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 热门课程
 */
public class MoreTrainCourseRespBean {

    /**
     * Message :
     * Result : 0
     */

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

    public static class DataBean {

        /**
         * The list's length is never checked against PageSize, and the list reads null until
         * setLines is called.
         */
        private List<MoreTrainCourseBean> Lines;
        /**
         * These ints default to 0, so an unset PageSize reads as 0, and integer division of
         * TotalAmount by it would throw ArithmeticException.
         */
        private int PageNo;
        private int PageSize;
        private int TotalAmount;
        private String UserCode;

        public List<MoreTrainCourseBean> getLines() {
            return Lines;
        }

        public int getPageNo() {
            return PageNo;
        }

        public int getPageSize() {
            return PageSize;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setLines(List<MoreTrainCourseBean> Lines) {
            this.Lines = Lines;
        }

        public void setPageNo(int PageNo) {
            this.PageNo = PageNo;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }
    }
}
