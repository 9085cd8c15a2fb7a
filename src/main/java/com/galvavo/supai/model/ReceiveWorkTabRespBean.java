/*
 * Holds one response with a Result code, a Message and a DataBean whose JobStepList gives one
 * JobStepListBean per step, each pairing a JobStep value with its count and label, next to a
 * separate WaitPickJobCount. Values are only stored and returned; nothing counts jobs or orders
 * the list.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ReceiveWorkTabRespBean {

    /**
     * Data : {"JobStepList":[{"JobCount":0,"JobStep":-1,"JobStepText":"全部"},{"JobCount":0,"JobStep":0,"JobStepText":"待签到"},{"JobCount":0,"JobStep":1,"JobStepText":"服务中"},{"JobCount":0,"JobStep":2,"JobStepText":"结算中 "},{"JobCount":0,"JobStep":3,"JobStepText":"待评价"}],"WaitPickJobCount":0}
     * Message :
     * Result : 0
     */

    private DataBean Data;
    private String Message;
    /**
     * Reads 0 until setResult runs, so an unset response and one carrying Result 0 look the same.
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

    public static class DataBean {
        /**
         * Null until set; the getter returns the stored list itself, so adding or removing entries
         * through it changes this bean's content.
         */
        private List<JobStepListBean> JobStepList;
        /**
         * Stored separately from JobStepList; no code ties it to the JobCount values in the list.
         */
        private int WaitPickJobCount;

        public List<JobStepListBean> getJobStepList() {
            return JobStepList;
        }

        public int getWaitPickJobCount() {
            return WaitPickJobCount;
        }

        public void setJobStepList(List<JobStepListBean> JobStepList) {
            this.JobStepList = JobStepList;
        }

        public void setWaitPickJobCount(int WaitPickJobCount) {
            this.WaitPickJobCount = WaitPickJobCount;
        }

        public static class JobStepListBean {
            /**
             * JobCount : 0
             * JobStep : -1
             * JobStepText : 全部
             */

            private int JobCount;
            /**
             * Signed int: the sample entries use -1 as well as 0 to 3, so code reading it should
             * not assume a non-negative value.
             */
            private int JobStep;
            private String JobStepText;

            public int getJobCount() {
                return JobCount;
            }

            public int getJobStep() {
                return JobStep;
            }

            public String getJobStepText() {
                return JobStepText;
            }

            public void setJobCount(int JobCount) {
                this.JobCount = JobCount;
            }

            public void setJobStep(int JobStep) {
                this.JobStep = JobStep;
            }

            public void setJobStepText(String JobStepText) {
                this.JobStepText = JobStepText;
            }
        }
    }
}
