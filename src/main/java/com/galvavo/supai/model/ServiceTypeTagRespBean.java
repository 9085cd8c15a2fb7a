/*
 * Models a server reply that lists tags attached to service stages, in the same envelope shape as
 * the service type reply: result code, message and a paged DataBean. Each LinesBean ties one tag
 * id and tag name to a ServiceStageId, so a stage with several tags appears as several lines. All
 * members are plain fields with getters and setters, and no lookup or grouping is done here.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ServiceTypeTagRespBean {

    private int Result;
    private String Message;
    private DataBean Data;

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
     * Paging values default to 0 and Lines to null until set.
     */
    public static class DataBean {

        private int PageSize;
        private int PageNo;
        private int TotalAmount;
        private List<LinesBean> Lines;

        public List<LinesBean> getLines() {
            return Lines;
        }

        public int getPageNo() {
            return PageNo;
        }

        public int getPageSize() {
            return PageSize;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setLines(List<LinesBean> Lines) {
            this.Lines = Lines;
        }

        public void setPageNo(int PageNo) {
            this.PageNo = PageNo;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        /**
         * One tag per line; ServiceStageId is the only link from a tag to its stage.
         */
        public static class LinesBean {

            private int ServiceStageId;
            private int TagId;
            private String TagName;

            public int getServiceStageId() {
                return ServiceStageId;
            }

            public int getTagId() {
                return TagId;
            }

            public String getTagName() {
                return TagName;
            }

            public void setServiceStageId(int ServiceStageId) {
                this.ServiceStageId = ServiceStageId;
            }

            public void setTagId(int TagId) {
                this.TagId = TagId;
            }

            public void setTagName(String TagName) {
                this.TagName = TagName;
            }
        }
    }
}
