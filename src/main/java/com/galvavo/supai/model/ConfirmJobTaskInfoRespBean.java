/*
 * Carries a Result code and Message around a DataBean holding three lists: product lines of type
 * SubmitServiceReportProductInfoBean and two lists of FileListBean images. Each list starts as
 * null and is replaced wholesale by its setter.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ConfirmJobTaskInfoRespBean {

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
        private List<SubmitServiceReportProductInfoBean> JobProductLineList;
        private List<FileListBean> SceneEngineerImgList;
        /**
         * SceneImgList and SceneEngineerImgList share the FileListBean element type, so only the
         * setter that filled each one tells the two image lists apart.
         */
        private List<FileListBean> SceneImgList;

        public List<SubmitServiceReportProductInfoBean> getJobProductLineList() {
            return JobProductLineList;
        }

        public void setJobProductLineList(List<SubmitServiceReportProductInfoBean> JobProductLineList) {
            this.JobProductLineList = JobProductLineList;
        }

        public List<FileListBean> getSceneEngineerImgList() {
            return SceneEngineerImgList;
        }

        /**
         * Assigns to the field without this., which works because the lower-case parameter name
         * does not shadow the capitalized field.
         */
        public void setSceneEngineerImgList(List<FileListBean> sceneEngineerImgList) {
            SceneEngineerImgList = sceneEngineerImgList;
        }

        public List<FileListBean> getSceneImgList() {
            return SceneImgList;
        }

        public void setSceneImgList(List<FileListBean> sceneImgList) {
            SceneImgList = sceneImgList;
        }
    }
}
