/*
 * Wraps the history of invoice applications: Result and Message at the top, and a Data object
 * whose Lines list holds one ServiceInvoiceRecordingBean per application. The sample lists lines
 * by InvoiceId from 5 down to 1, but this class applies no ordering of its own, so any sort must
 * happen in the caller.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ServiceInvoiceRecordResBean {

    /**
     * Data : {"Lines":[{"InvoiceApplyDtStr":"2019-07-17 10:32:47","InvoiceId":5,"InvoiceMoney":"400.00","InvoiceStatus":"待审核","InvoiceStatusValue":2,"RefuseReason":"","UserType":"企业","InvoiceFileUrl":"","OrderNum":1,"IsEInvoice":false},{"InvoiceApplyDtStr":"2019-07-17 10:28:15","InvoiceId":4,"InvoiceMoney":"50.00","InvoiceStatus":"待审核","InvoiceStatusValue":2,"RefuseReason":"","UserType":"企业","InvoiceFileUrl":"","OrderNum":1,"IsEInvoice":false},{"InvoiceApplyDtStr":"2019-07-17 10:18:38","InvoiceId":3,"InvoiceMoney":"50.00","InvoiceStatus":"已驳回","InvoiceStatusValue":3,"RefuseReason":"哟海湾","UserType":"企业","InvoiceFileUrl":"","OrderNum":1,"IsEInvoice":false},{"InvoiceApplyDtStr":"2019-07-16 17:30:39","InvoiceId":2,"InvoiceMoney":"2100.00","InvoiceStatus":"已驳回","InvoiceStatusValue":3,"RefuseReason":"附件复制福建安徽","UserType":"企业","InvoiceFileUrl":"","OrderNum":4,"IsEInvoice":true},{"InvoiceApplyDtStr":"2019-07-16 17:29:44","InvoiceId":1,"InvoiceMoney":"2050.00","InvoiceStatus":"待审核","InvoiceStatusValue":2,"RefuseReason":"","UserType":"企业","InvoiceFileUrl":"","OrderNum":5,"IsEInvoice":false}]}
     * Message :
     * Result : 1
     */

    private DataBean Data;
    /**
     * Message text from the response; the sample shows it empty, so do not rely on it having
     * content.
     */
    private String Message;
    /**
     * Int result code; it reads 0 when absent, and the class does not interpret it.
     */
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
         * Null until set, and setLines replaces the whole list rather than merging into it.
         */
        private List<ServiceInvoiceRecordingBean> Lines;

        public List<ServiceInvoiceRecordingBean> getLines() {
            return Lines;
        }

        public void setLines(List<ServiceInvoiceRecordingBean> Lines) {
            this.Lines = Lines;
        }
    }
}
