/*
 * Wraps a reply envelope: a Message, an int Result code and a DataBean whose three lists Lv1, Lv2
 * and Lv3 hold CommonServiceTypeBean entries. Only getters and setters exist, so nothing is filled
 * or checked here.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CommonServiceTypeResBean {

    private String Message;
    private int Result;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Creates none of its lists, so each of Lv1 to Lv3 stays null until set, and callers must
     * handle null as well as empty.
     */
    public static class DataBean {
        private List<CommonServiceTypeBean> Lv1;
        private List<CommonServiceTypeBean> Lv2;
        private List<CommonServiceTypeBean> Lv3;

        public List<CommonServiceTypeBean> getLv1() {
            return Lv1;
        }

        public void setLv1(List<CommonServiceTypeBean> Lv1) {
            this.Lv1 = Lv1;
        }

        public List<CommonServiceTypeBean> getLv2() {
            return Lv2;
        }

        public void setLv2(List<CommonServiceTypeBean> Lv2) {
            this.Lv2 = Lv2;
        }

        public List<CommonServiceTypeBean> getLv3() {
            return Lv3;
        }

        public void setLv3(List<CommonServiceTypeBean> Lv3) {
            this.Lv3 = Lv3;
        }

    }
}
