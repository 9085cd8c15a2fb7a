/*
 * Wraps a payment response: a Result code, a Message and a DataBean with a job id and a release
 * date, both kept as strings. The envelope matches BaseBean's shape but offers no isSuccess check.
 */
package com.galvavo.supai.model;

public class BalancePayBean {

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

    /**
     * The release date is not parsed here, so any format check belongs to the caller.
     */
    public static class DataBean {

        private String JobId;
        private String ReleaseDate;

        public String getJobId() {
            return JobId;
        }

        public String getReleaseDate() {
            return ReleaseDate;
        }

        public void setJobId(String JobId) {
            this.JobId = JobId;
        }

        public void setReleaseDate(String ReleaseDate) {
            this.ReleaseDate = ReleaseDate;
        }
    }
}
