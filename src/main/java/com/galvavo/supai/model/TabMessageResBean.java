/*
 * Wraps a message-list response: a Result code and Message text beside Data. Data carries
 * TotalCount, a list of TabMessageBean entries and a MsgNoReadDataBean with separate order and
 * system unread counts. The nested types are static, so they can be built without an outer
 * instance, and all members are plain getters and setters.
 */
package com.galvavo.supai.model;

import java.util.List;

public class TabMessageResBean {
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

    public static class DataBean {
        /**
         * Held apart from MsgData; nothing here ties it to the list's size.
         */
        private int TotalCount;
        /**
         * Null until set; the getter returns this same list, so changes made through it show up in
         * the bean.
         */
        private List<TabMessageBean> MsgData;
        private MsgNoReadDataBean MsgNoReadData;

        public List<TabMessageBean> getMsgData() {
            return MsgData;
        }

        public MsgNoReadDataBean getMsgNoReadData() {
            return MsgNoReadData;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setMsgData(List<TabMessageBean> msgData) {
            MsgData = msgData;
        }

        public void setMsgNoReadData(MsgNoReadDataBean msgNoReadData) {
            MsgNoReadData = msgNoReadData;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }
    }

    public static class MsgNoReadDataBean {
        private int OrderMsgCount;
        private int SystemMsgCount;

        public int getOrderMsgCount() {
            return OrderMsgCount;
        }

        public int getSystemMsgCount() {
            return SystemMsgCount;
        }

        public void setOrderMsgCount(int orderMsgCount) {
            OrderMsgCount = orderMsgCount;
        }

        public void setSystemMsgCount(int systemMsgCount) {
            SystemMsgCount = systemMsgCount;
        }
    }
}
