/*
 * Wraps a message-count response: Message and Result in the envelope, and a DataBean holding two
 * separate int counters. Nothing here adds the counters together, so a caller that wants a total
 * sums them itself; for example, the sample's 1 and 2 give 3.
 */
package com.galvavo.supai.model;

public class MessageCountBean {


    /**
     * Data : {"OrderMsgCount":1,"SystemMsgCount":2}
     * Message :
     * Result : 0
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
         * OrderMsgCount : 1
         * SystemMsgCount : 2
         */

        private int OrderMsgCount;
        /**
         * Both counters are primitive ints, so a missing key reads as 0 and a count is never null.
         */
        private int SystemMsgCount;

        public int getOrderMsgCount() {
            return OrderMsgCount;
        }

        public int getSystemMsgCount() {
            return SystemMsgCount;
        }

        public void setOrderMsgCount(int OrderMsgCount) {
            this.OrderMsgCount = OrderMsgCount;
        }

        public void setSystemMsgCount(int SystemMsgCount) {
            this.SystemMsgCount = SystemMsgCount;
        }
    }
}
