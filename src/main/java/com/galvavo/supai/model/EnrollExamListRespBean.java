/*
 * Carries a paged exam-enrolment list response: a result code and a message, plus a DataBean
 * holding a total count, a total page count and the EnrollExamChildBean rows. DataBean is static,
 * and each list or count stays at null or 0 until set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class EnrollExamListRespBean {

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

        private int TotalCount;
        private int TotalPageCount;

        /**
         * The row list is set separately from TotalCount and TotalPageCount; neither total is
         * computed from the list's size, so the totals can differ from the number of rows it
         * holds.
         */
        private List<EnrollExamChildBean> examMarkAccList;

        public List<EnrollExamChildBean> getExamMarkAccList() {
            return examMarkAccList;
        }

        public void setExamMarkAccList(List<EnrollExamChildBean> examMarkAccList) {
            this.examMarkAccList = examMarkAccList;
        }


        public int getTotalCount() {
            return TotalCount;
        }

        public int getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setTotalPageCount(int TotalPageCount) {
            this.TotalPageCount = TotalPageCount;
        }
    }
}
