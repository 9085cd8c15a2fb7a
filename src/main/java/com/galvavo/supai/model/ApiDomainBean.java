/*
 * Wraps a Result code, a Message and a nested DataBean that carries a Version number and an
 * ExamVersion flag. The getters return the stored references, so getData yields null until setData
 * is called.
 */
package com.galvavo.supai.model;

public class ApiDomainBean {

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
     * Static nested class, so it can be built without an outer instance. Its fields start at 0 and
     * false.
     */
    public static class DataBean {

        private int Version;
        private boolean ExamVersion;

        public int getVersion() {
            return Version;
        }

        public boolean isExamVersion() {
            return ExamVersion;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        public void setExamVersion(boolean ExamVersion) {
            this.ExamVersion = ExamVersion;
        }
    }
}
