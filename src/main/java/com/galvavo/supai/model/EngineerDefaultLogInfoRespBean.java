/*
 * Holds a response made of an integer result, a message and a data object describing one report.
 * The data object carries three file lists, a product line list, the report text and a separate
 * file count, a subsidy, a tax rate, the user's id and name, and a list of work log entries. Each
 * work log entry keeps a date plus start, end and hour values for going, working and returning,
 * all as strings. Every class only stores and returns values through plain getters and setters.
 * Nothing here computes one field from another or checks any value.
 */
package com.galvavo.supai.model;

import java.util.List;

public class EngineerDefaultLogInfoRespBean {

    /**
     * Data stays null until setData is called; getData does not create an instance.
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

    public void setData(DataBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    public static class DataBean {
        /**
         * DocFileList, ReportFileList and SignatureImgList share the element type FileListBean, so
         * the same element handling serves all three lists. Each list is null until its setter
         * runs.
         */
        private List<FileListBean> DocFileList;
        private List<SubmitServiceReportProductInfoBean> JobProLineList;
        private String ReportContent;
        /**
         * ReportFileCount is stored apart from ReportFileList. No code here keeps it equal to the
         * list's size, and either can be set without the other.
         */
        private int ReportFileCount;
        private List<FileListBean> ReportFileList;
        private List<FileListBean> SignatureImgList;
        /**
         * Subsidy is an int that reads as 0 if never set. TaxRate is a String kept exactly as
         * given, with no parsing or range check.
         */
        private int Subsidy;
        private String TaxRate;
        private int UserId;
        /**
         * UserName starts as an empty string, while UserId reads as 0 and the other String fields
         * start as null if never set.
         */
        private String UserName = "";
        /**
         * Stays null until setWorkLogList is called, so an absent log list and an empty one are
         * different states.
         */
        private List<WorkLogListBean> WorkLogList;

        public List<FileListBean> getDocFileList() {
            return DocFileList;
        }

        public List<SubmitServiceReportProductInfoBean> getJobProLineList() {
            return JobProLineList;
        }

        public String getReportContent() {
            return ReportContent;
        }

        public int getReportFileCount() {
            return ReportFileCount;
        }

        public List<FileListBean> getReportFileList() {
            return ReportFileList;
        }

        public List<FileListBean> getSignatureImgList() {
            return SignatureImgList;
        }

        public int getSubsidy() {
            return Subsidy;
        }

        public String getTaxRate() {
            return TaxRate;
        }

        public int getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public List<WorkLogListBean> getWorkLogList() {
            return WorkLogList;
        }

        public void setDocFileList(List<FileListBean> docFileList) {
            DocFileList = docFileList;
        }

        public void setJobProLineList(List<SubmitServiceReportProductInfoBean> jobProLineList) {
            JobProLineList = jobProLineList;
        }

        public void setReportContent(String reportContent) {
            ReportContent = reportContent;
        }

        public void setReportFileCount(int reportFileCount) {
            ReportFileCount = reportFileCount;
        }

        public void setReportFileList(List<FileListBean> reportFileList) {
            ReportFileList = reportFileList;
        }

        public void setSignatureImgList(List<FileListBean> signatureImgList) {
            SignatureImgList = signatureImgList;
        }

        public void setSubsidy(int subsidy) {
            Subsidy = subsidy;
        }

        public void setTaxRate(String taxRate) {
            TaxRate = taxRate;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public void setWorkLogList(List<WorkLogListBean> workLogList) {
            WorkLogList = workLogList;
        }

        public static class WorkLogListBean {
            /**
             * All ten fields are Strings with no defaults, so times, the date and hour totals are
             * kept as text. Nothing here checks their format or that a start comes before its end.
             */
            private String BackEndTime;
            private String BackStartTime;
            private String BackTimeHours;
            private String GoEndTime;
            private String GoStartTime;
            private String GoTimeHours;
            private String WorkEndTime;
            private String WorkLogDate;
            private String WorkStartTime;
            private String WorkTimeHours;

            public String getBackEndTime() {
                return BackEndTime;
            }

            public String getBackStartTime() {
                return BackStartTime;
            }

            /**
             * Returns the stored text only. It is not derived from BackStartTime and BackEndTime,
             * and it can disagree with them.
             */
            public String getBackTimeHours() {
                return BackTimeHours;
            }

            public String getGoEndTime() {
                return GoEndTime;
            }

            public String getGoStartTime() {
                return GoStartTime;
            }

            public String getGoTimeHours() {
                return GoTimeHours;
            }

            public String getWorkEndTime() {
                return WorkEndTime;
            }

            public String getWorkLogDate() {
                return WorkLogDate;
            }

            public String getWorkStartTime() {
                return WorkStartTime;
            }

            public String getWorkTimeHours() {
                return WorkTimeHours;
            }

            public void setBackEndTime(String backEndTime) {
                BackEndTime = backEndTime;
            }

            public void setBackStartTime(String backStartTime) {
                BackStartTime = backStartTime;
            }

            public void setBackTimeHours(String backTimeHours) {
                BackTimeHours = backTimeHours;
            }

            public void setGoEndTime(String goEndTime) {
                GoEndTime = goEndTime;
            }

            public void setGoStartTime(String goStartTime) {
                GoStartTime = goStartTime;
            }

            public void setGoTimeHours(String goTimeHours) {
                GoTimeHours = goTimeHours;
            }

            public void setWorkEndTime(String workEndTime) {
                WorkEndTime = workEndTime;
            }

            public void setWorkLogDate(String workLogDate) {
                WorkLogDate = workLogDate;
            }

            public void setWorkStartTime(String workStartTime) {
                WorkStartTime = workStartTime;
            }

            /**
             * Stores the value as given. WorkStartTime and WorkEndTime are neither updated nor
             * compared with it.
             */
            public void setWorkTimeHours(String workTimeHours) {
                WorkTimeHours = workTimeHours;
            }
        }
    }
}
