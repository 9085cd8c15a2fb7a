/*
 * Models a calendar-shaped response: a Result code and Message around a DataBean that gives a
 * Year, a Month and a Days count plus a list of sections. Each section pairs one WorkerBean (an
 * int UserId, a UserName and a HeadImg string) with a list of JobBean entries, each an ExecDate
 * and a JobCount. Callers walk Data, then Sections, then each section's Job list. Every level is a
 * bare holder that only stores what its setters receive.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CompanyWorkCalendarJobRespBean {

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
         * Days, Month and Year are independent ints; nothing here checks that they describe a real
         * month or agree with one another.
         */
        private int Days;
        private int Month;
        private int Year;
        /**
         * Null until setSections is called; the list object passed in is kept as is, not copied.
         */
        private List<SectionsBean> Sections;

        public int getDays() {
            return Days;
        }

        public int getMonth() {
            return Month;
        }

        public int getYear() {
            return Year;
        }

        public List<SectionsBean> getSections() {
            return Sections;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public void setMonth(int Month) {
            this.Month = Month;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }

        public void setSections(List<SectionsBean> Sections) {
            this.Sections = Sections;
        }

        public static class SectionsBean {

            /**
             * Nothing enforces that ExecDate values in this list are unique or ordered, so a
             * reader that indexes jobs by date must handle duplicates or gaps itself.
             */
            private List<JobBean> Job;
            private WorkerBean Worker;

            public List<JobBean> getJob() {
                return Job;
            }

            public WorkerBean getWorker() {
                return Worker;
            }

            public void setJob(List<JobBean> Job) {
                this.Job = Job;
            }

            public void setWorker(WorkerBean Worker) {
                this.Worker = Worker;
            }

            public static class JobBean {

                /**
                 * ExecDate is a bare int with no link to the parent's Year, Month or Days enforced
                 * here.
                 */
                private int ExecDate;
                private int JobCount;

                public int getExecDate() {
                    return ExecDate;
                }

                public int getJobCount() {
                    return JobCount;
                }

                public void setExecDate(int ExecDate) {
                    this.ExecDate = ExecDate;
                }

                public void setJobCount(int JobCount) {
                    this.JobCount = JobCount;
                }
            }

            public static class WorkerBean {

                private String HeadImg;
                private int UserId;
                private String UserName;

                public String getHeadImg() {
                    return HeadImg;
                }

                public int getUserId() {
                    return UserId;
                }

                public String getUserName() {
                    return UserName;
                }

                public void setHeadImg(String HeadImg) {
                    this.HeadImg = HeadImg;
                }

                public void setUserId(int UserId) {
                    this.UserId = UserId;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }
            }
        }
    }
}
