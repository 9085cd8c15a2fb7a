/*
 * Carries a calendar-jobs response: a result code and a message, plus one DataBean that holds a
 * job count and a list of EngineerWorkCalendarBean entries. DataBean is static, so it can be built
 * on its own and attached with setData.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 类描述：根据工作集合
 * 工程师工作日历
 */
public class EngineerWorkCalendarJobRespBean {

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
         * JobCount is set on its own and is never computed from JobList, so reading it does not
         * count the list's entries.
         */
        private int JobCount;
        private List<EngineerWorkCalendarBean> JobList;

        public int getJobCount() {
            return JobCount;
        }

        public List<EngineerWorkCalendarBean> getJobList() {
            return JobList;
        }

        public void setJobCount(int JobCount) {
            this.JobCount = JobCount;
        }

        public void setJobList(List<EngineerWorkCalendarBean> JobList) {
            this.JobList = JobList;
        }
    }
}
