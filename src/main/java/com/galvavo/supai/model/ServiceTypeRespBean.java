/*
 * Models a server reply with a result code, a message and a paged data block whose lines describe
 * service stages. DataBean carries page size, page number, total count and a list of LinesBean.
 * Each LinesBean holds a stage's id, name, type, two image strings, domain id, status, description
 * and project flag. Only plain getters and setters are present, so nothing here parses, checks or
 * pages the data, and Data, Message and Lines stay null until set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ServiceTypeRespBean {

    /**
     * Result is an int that defaults to 0; nothing in this class interprets its values.
     */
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

    public static class DataBean {

        private int PageSize;
        private int PageNo;
        private int TotalAmount;
        private List<LinesBean> Lines;

        /**
         * Returns the held list itself, so changes a caller makes to it show up in this object.
         */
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

        /**
         * Stores the given reference without copying. A null is accepted and later returned by
         * getLines.
         */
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
         * A narrower line than ServiceTypeListBean: it lacks the domain name, the stage type text,
         * the tag text, the sort number and both sort flags, and it has no Parcel support.
         */
        public static class LinesBean {

            private int ServiceStageId;
            private String ServiceStageName;
            private int ServiceStageType;
            private String ServiceStageImgLarge;
            private String ServiceStageImgSmall;
            private int ProductDomainId;
            private boolean Status;
            private String Description;
            private boolean IsProject;//是否项目

            public String getDescription() {
                return Description;
            }

            public int getProductDomainId() {
                return ProductDomainId;
            }

            public int getServiceStageId() {
                return ServiceStageId;
            }

            public String getServiceStageImgLarge() {
                return ServiceStageImgLarge;
            }

            public String getServiceStageImgSmall() {
                return ServiceStageImgSmall;
            }

            public String getServiceStageName() {
                return ServiceStageName;
            }

            public int getServiceStageType() {
                return ServiceStageType;
            }

            public boolean isStatus() {
                return Status;
            }

            /**
             * The getter and setter are named isProject and setProject, so the accessor-level
             * property name is project while the field is IsProject. A mapper that works by
             * accessors and one that works by fields see different names.
             */
            public boolean isProject() {
                return IsProject;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public void setProductDomainId(int ProductDomainId) {
                this.ProductDomainId = ProductDomainId;
            }

            public void setProject(boolean project) {
                IsProject = project;
            }

            public void setServiceStageId(int ServiceStageId) {
                this.ServiceStageId = ServiceStageId;
            }

            public void setServiceStageImgLarge(String ServiceStageImgLarge) {
                this.ServiceStageImgLarge = ServiceStageImgLarge;
            }

            public void setServiceStageImgSmall(String ServiceStageImgSmall) {
                this.ServiceStageImgSmall = ServiceStageImgSmall;
            }

            public void setServiceStageName(String ServiceStageName) {
                this.ServiceStageName = ServiceStageName;
            }

            public void setServiceStageType(int ServiceStageType) {
                this.ServiceStageType = ServiceStageType;
            }

            public void setStatus(boolean Status) {
                this.Status = Status;
            }
        }
    }
}
