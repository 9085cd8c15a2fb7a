/*
 * Wraps the list of work order lines available for invoicing: Result and Message at the top, and a
 * Data object whose Lines list holds ServiceInvoiceIncludeWorkBean entries. Nothing here filters,
 * sums or sorts the lines; their order and totals are left to the caller.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ServiceInvoiceIncludeWorkResBean {

    /**
     * Data : {"Lines":[{"FinishDt":"2019-07-16 19:06","FinishDtStr":"2019-07-16 19:06","OrderName":"内容 北京市内50积分","OrderNo":"1906403BJN1097012","Amount":"50.00","OrderSource":2,"OrderSourceStr":"故障维修平台"},{"FinishDt":"2019-07-15 00:16","FinishDtStr":"2019-07-15","OrderName":"内容大3380活动申请","OrderNo":"190730EYE1648SXL","Amount":"500.00","OrderSource":8,"OrderSourceStr":""}]}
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
         * Null until set. A null list and an empty list stay distinct, so check for null before
         * iterating.
         */
        private List<ServiceInvoiceIncludeWorkBean> Lines;

        public List<ServiceInvoiceIncludeWorkBean> getLines() {
            return Lines;
        }

        public void setLines(List<ServiceInvoiceIncludeWorkBean> Lines) {
            this.Lines = Lines;
        }
    }
}
