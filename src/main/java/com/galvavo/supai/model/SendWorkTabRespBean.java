/*
 * Holds a job summary response: Result and Message, plus a DataBean with a list of per-status
 * counts and a SettlePopDto record. Each JobSummaryListBean pairs a JobStatusVO code with its
 * display name and a JobCount. SettlePopDtoBean carries an IsExist flag, a job number and id, and
 * a DifferStatus int. All these classes only store and return values; no totals are summed and no
 * status code is interpreted here.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendWorkTabRespBean {

    /**
     * Result : 1
     * Message : 获取租需求列表成功
     * Data : {"JobSummaryList":[{"JobCount":0,"JobStatusName":"待邀请","JobStatusVO":1101},{"JobCount":0,"JobStatusName":"集标报名","JobStatusVO":1102},{"JobCount":13,"JobStatusName":"项目中","JobStatusVO":1103},{"JobCount":0,"JobStatusName":"待评价","JobStatusVO":1104},{"JobCount":0,"JobStatusName":"未成功","JobStatusVO":1105},{"JobCount":0,"JobStatusName":"未成功","JobStatusVO":1107}],"SettlePopDto":{"IsExist":false,"JobNo":"","JobId":0,"DifferStatus":9}}
     */

    private int Result;
    private String Message;
    /**
     * Null until setData is called. Callers reach the summary list and the settle record through
     * it, so both depend on this being set.
     */
    private DataBean Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * The parameter and the field share the name Data, so this.Data is needed to reach the field.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * JobSummaryList : [{"JobCount":0,"JobStatusName":"待邀请","JobStatusVO":1101},{"JobCount":0,"JobStatusName":"集标报名","JobStatusVO":1102},{"JobCount":13,"JobStatusName":"项目中","JobStatusVO":1103},{"JobCount":0,"JobStatusName":"待评价","JobStatusVO":1104},{"JobCount":0,"JobStatusName":"未成功","JobStatusVO":1105},{"JobCount":0,"JobStatusName":"未成功","JobStatusVO":1107}]
         * SettlePopDto : {"IsExist":false,"JobNo":"","JobId":0,"DifferStatus":9}
         */

        private SettlePopDtoBean SettlePopDto;
        /**
         * Kept in the order given. In the sample, two entries share the same JobStatusName but
         * have different JobStatusVO values, so the code, not the name, tells entries apart.
         */
        private List<JobSummaryListBean> JobSummaryList;

        public SettlePopDtoBean getSettlePopDto() {
            return SettlePopDto;
        }

        public void setSettlePopDto(SettlePopDtoBean SettlePopDto) {
            this.SettlePopDto = SettlePopDto;
        }

        public List<JobSummaryListBean> getJobSummaryList() {
            return JobSummaryList;
        }

        public void setJobSummaryList(List<JobSummaryListBean> JobSummaryList) {
            this.JobSummaryList = JobSummaryList;
        }

        /**
         * A default instance has IsExist false, JobNo null, JobId 0 and DifferStatus 0; the
         * sample's DifferStatus of 9 is only stored.
         */
        public static class SettlePopDtoBean {
            /**
             * IsExist : false
             * JobNo :
             * JobId : 0
             * DifferStatus : 9
             */

            private boolean IsExist;
            private String JobNo;
            private int JobId;
            private int DifferStatus;

            /**
             * Named isIsExist because the boolean getter prefix is is placed before the field name
             * IsExist.
             */
            public boolean isIsExist() {
                return IsExist;
            }

            public void setIsExist(boolean IsExist) {
                this.IsExist = IsExist;
            }

            public String getJobNo() {
                return JobNo;
            }

            public void setJobNo(String JobNo) {
                this.JobNo = JobNo;
            }

            public int getJobId() {
                return JobId;
            }

            public void setJobId(int JobId) {
                this.JobId = JobId;
            }

            public int getDifferStatus() {
                return DifferStatus;
            }

            public void setDifferStatus(int DifferStatus) {
                this.DifferStatus = DifferStatus;
            }
        }

        /**
         * One count per status. JobCount is the number given, for example 13 for the 1103 entry in
         * the sample, and is never recomputed here.
         */
        public static class JobSummaryListBean {
            /**
             * JobCount : 0
             * JobStatusName : 待邀请
             * JobStatusVO : 1101
             */

            private int JobCount;
            private String JobStatusName;
            private int JobStatusVO;

            public int getJobCount() {
                return JobCount;
            }

            public void setJobCount(int JobCount) {
                this.JobCount = JobCount;
            }

            public String getJobStatusName() {
                return JobStatusName;
            }

            public void setJobStatusName(String JobStatusName) {
                this.JobStatusName = JobStatusName;
            }

            public int getJobStatusVO() {
                return JobStatusVO;
            }

            public void setJobStatusVO(int JobStatusVO) {
                this.JobStatusVO = JobStatusVO;
            }
        }
    }
}
