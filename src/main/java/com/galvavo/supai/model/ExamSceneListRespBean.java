/*
 * Wraps a result code, a message and a DataBean holding a list of TrainExamSceneBean. The list is
 * reached through getData().getExamMarkChangCiList(); Data and the list both start null, so either
 * step can yield null.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ExamSceneListRespBean {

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

    /**
     * Static nested holder whose only content is the list; it is null until setExamMarkChangCiList
     * is called.
     */
    public static class DataBean {
        private List<TrainExamSceneBean> examMarkChangCiList;

        public List<TrainExamSceneBean> getExamMarkChangCiList() {
            return examMarkChangCiList;
        }

        public void setExamMarkChangCiList(List<TrainExamSceneBean> examMarkChangCiList) {
            this.examMarkChangCiList = examMarkChangCiList;
        }

    }
}
