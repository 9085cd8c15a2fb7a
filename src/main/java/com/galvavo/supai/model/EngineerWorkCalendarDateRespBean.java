/*
 * Carries a calendar-dates response: an int result code, a message, and a list of per-date entries
 * that each pair a date string with a job count. DataBean is a static nested class, so entries can
 * be created without a response instance. Data stays null until setData is called.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 类描述：工作日历日期集合
 * 工程师工作日历
 */

public class EngineerWorkCalendarDateRespBean {

    private String Message;
    private int Result;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public static class DataBean {
        private String ExecDate;
        private int JobCount;

        public String getExecDate() {
            return ExecDate;
        }

        public int getJobCount() {
            return JobCount;
        }

        public void setExecDate(String ExecDate) {
            this.ExecDate = ExecDate;
        }

        public void setJobCount(int JobCount) {
            this.JobCount = JobCount;
        }
    }
}
