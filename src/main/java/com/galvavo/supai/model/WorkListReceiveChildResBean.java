/*
 * Holds a received-job list response: a Data, Message and Result envelope around a nested DataBean
 * that carries two counts and the job list. Values go in through the setters and come out through
 * the getters; nothing is computed, copied or checked. The field names repeat the keys of the
 * sample payload above them letter for letter, leading capitals included.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 接收的工单-子项
 */
public class WorkListReceiveChildResBean {

    /**
     * Data : {"JobList":[{"ReceiverFace":"","Address":"深圳-宝安区","EasemobGroupId":"","ReceiverTrueName":"","ReviewJobDate":"","JobStatus":8,"ExecStartDate":"2016-11-09 00:00:00","JobTypeName":"商维修","JobNo":"G-20161119140500151008","AssignEndTime":"2016-11-01 00:00:00","IsUrgent":false,"JobStatusVO":-1,"JobStatusVoName":"申请暂停","IsProjectJob":false,"ExecEndDate":"2016-11-15 00:00:00","IsShowChatOnline":true,"SenderTrueName":"","DisplayDate":"2016-11-09","SenderFace":"","Title":"很复杂","TotalJobStep":2,"JobId":7005,"ExpireDate":"2016-11-22 00:00:00","IsShowSendNextJob":true,"DisplayAmount":"800-1200","JobChatTimes":3}],"InServiceJobCount":24,"TotalCount":24}
     * Message : success
     * Result : 0
     */

    private DataBean Data;
    private String Message;
    /**
     * An unset Result reads as 0, which is also the value the sample pairs with Message success.
     */
    private int Result;

    /**
     * Null until setData runs, so check it before reaching the counts or the job list.
     */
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
         * JobList : [{"ReceiverFace":"","Address":"深圳-宝安区","EasemobGroupId":"","ReceiverTrueName":"","ReviewJobDate":"","JobStatus":8,"ExecStartDate":"2016-11-09 00:00:00","JobTypeName":"商维修","JobNo":"G-20161119140500151008","AssignEndTime":"2016-11-01 00:00:00","IsUrgent":false,"JobStatusVO":-1,"JobStatusVoName":"申请暂停","IsProjectJob":false,"ExecEndDate":"2016-11-15 00:00:00","IsShowChatOnline":true,"SenderTrueName":"","DisplayDate":"2016-11-09","SenderFace":"","Title":"很复杂","TotalJobStep":2,"JobId":7005,"ExpireDate":"2016-11-22 00:00:00","IsShowSendNextJob":true,"DisplayAmount":"800-1200","JobChatTimes":3}]
         * InServiceJobCount : 24
         * TotalCount : 24
         */

        private int InServiceJobCount;
        /**
         * Both counts are stored as received and are not derived from JobList: the sample gives 24
         * for each while its list holds one job.
         */
        private int TotalCount;
        private List<WorkListReceiveChildBean> JobList;

        public int getInServiceJobCount() {
            return InServiceJobCount;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<WorkListReceiveChildBean> getJobList() {
            return JobList;
        }

        public void setInServiceJobCount(int InServiceJobCount) {
            this.InServiceJobCount = InServiceJobCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setJobList(List<WorkListReceiveChildBean> JobList) {
            this.JobList = JobList;
        }

    }
}
