/*
 * Wraps a response made of a Result int, a Message string and a Data object that holds one flag,
 * IsShowSurvey. Nothing here validates them.
 */
package com.galvavo.supai.model;

public class QuestionnairePageShowRespBean {

    /**
     * Data is null until setData runs, so check it before calling isIsShowSurvey.
     */
    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public static class DataBean {

        private boolean IsShowSurvey;

        /**
         * The accessor keeps the Is prefix, so JavaBeans introspection sees the property as
         * isShowSurvey.
         */
        public boolean isIsShowSurvey() {
            return IsShowSurvey;
        }

        public void setIsShowSurvey(boolean IsShowSurvey) {
            this.IsShowSurvey = IsShowSurvey;
        }
    }
}
