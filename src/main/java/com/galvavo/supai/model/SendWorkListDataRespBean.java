/*
 * Holds a paged job list response: a Result int, a Message string, and a DataBean with TotalPages,
 * TotalRows and the JobList of WorkListSendNewChildBean entries. Values are only stored and
 * returned. Nothing here checks Result or whether the size of JobList agrees with TotalRows.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendWorkListDataRespBean {

    /**
     * Data : {"JobList":[{"addDate":"2017-04-10 17:53:46","applyNum":1,"attachList":[{"fileId":662,"fileName":"Screenshot_2017-04-08-17-32-11-1552931.png","fileType":2}],"brandId":2,"brandName":"欧姆龙","brandStr":"欧姆龙","brandType":"","isFinish":0,"jobContent":"TM测试25","jobId":94,"jobNo":"34","jobStatusVO":-125,"jobTypeVO":1026,"projectLabelList":[{"labelId":0,"labelName":"XXX酒厂"}],"serialId":3,"serialName":"CP1H系列","serialStr":"CP1H","serviceTypeVO":106,"serviceTypeSetVO":0,"applyStatus":1}],"TotalPages":1,"TotalRows":1}
     * Result : 1
     * Message : 获取租需求列表成功
     */

    private DataBean Data;
    private String Message;
    /**
     * Returned as received; the sample shows 1 alongside a success message, but this class
     * attaches no logic to the value.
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

    /**
     * The parameter shares the field's capitalized name, so this is required; without it the
     * assignment would set the parameter to itself.
     */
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
     * Paging totals and one page of jobs; in the sample, TotalPages 1 and TotalRows 1 go with a
     * JobList of one entry.
     */
    public static class DataBean {
        /**
         * JobList : [{"addDate":"2017-04-10 17:53:46","applyNum":1,"attachList":[{"fileId":662,"fileName":"Screenshot_2017-04-08-17-32-11-1552931.png","fileType":2}],"brandId":2,"brandName":"欧姆龙","brandStr":"欧姆龙","brandType":"","isFinish":0,"jobContent":"TM测试25","jobId":94,"jobNo":"34","jobStatusVO":-125,"jobTypeVO":1026,"projectLabelList":[{"labelId":0,"labelName":"XXX酒厂"}],"serialId":3,"serialName":"CP1H系列","serialStr":"CP1H","serviceTypeVO":106,"serviceTypeSetVO":0,"applyStatus":1}]
         * TotalPages : 1
         * TotalRows : 1
         */

        private int TotalPages;
        private int TotalRows;
        /**
         * Null if the data carries no list, so callers must check before iterating.
         */
        private List<WorkListSendNewChildBean> JobList;

        public int getTotalPages() {
            return TotalPages;
        }

        public int getTotalRows() {
            return TotalRows;
        }

        public List<WorkListSendNewChildBean> getJobList() {
            return JobList;
        }

        public void setTotalPages(int TotalPages) {
            this.TotalPages = TotalPages;
        }

        public void setTotalRows(int TotalRows) {
            this.TotalRows = TotalRows;
        }

        public void setJobList(List<WorkListSendNewChildBean> JobList) {
            this.JobList = JobList;
        }

    }
}
