/*
 * Models the header of a plan bid page: Result and Message at the top, and a Data object with a
 * solution text, a tender amount and a list of attached files. The amount is text and the file
 * list holds FileListBean entries; nothing is validated or computed here.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 方案投标页头实体
 */
public class ServicePlanTopRespBean {


    /**
     * Data : {"FileList":[{"FileOssUrl":"","FileOldName":"1.jpg"},{"FileOssUrl":"","FileOldName":"2.xls"},{"FileOssUrl":"","FileOldName":"3.xls"}],"Solution":"建议方案描述","TenderAmount":"2000.00"}
     * Message :
     * Result : 1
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
         * FileList : [{"FileOssUrl":"","FileOldName":"1.jpg"},{"FileOssUrl":"","FileOldName":"2.xls"},{"FileOssUrl":"","FileOldName":"3.xls"}]
         * Solution : 建议方案描述
         * TenderAmount : 2000.00
         */

        private String Solution;
        /**
         * Kept as text, such as 2000.00; parse it before any arithmetic.
         */
        private String TenderAmount;
        /**
         * Null until set. The sample entries each carry an empty link alongside a file name, so
         * code that opens files should handle an empty link.
         */
        private List<FileListBean> FileList;

        public List<FileListBean> getFileList() {
            return FileList;
        }

        public String getSolution() {
            return Solution;
        }

        public String getTenderAmount() {
            return TenderAmount;
        }

        public void setFileList(List<FileListBean> FileList) {
            this.FileList = FileList;
        }

        public void setSolution(String Solution) {
            this.Solution = Solution;
        }

        public void setTenderAmount(String TenderAmount) {
            this.TenderAmount = TenderAmount;
        }

    }
}
