/*
 * Response envelope whose data object holds a list of DistributionOneBean menu entries under
 * Lines, alongside a result code and a message.
 */
package com.galvavo.supai.model;

import java.util.List;

public class DistributionOneRespBean {

    /**
     * Data : {"Lines":[{"MenuId":0,"MenuName":"string"}]}
     * Result : 0
     * Message : string
     */

    private DataBean Data;
    private int Result;
    private String Message;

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
     * Adds a wrapper level, so entries are reached through getData().getLines(); check both for
     * null before iterating.
     */
    public static class DataBean {
        private List<DistributionOneBean> Lines;

        public List<DistributionOneBean> getLines() {
            return Lines;
        }

        public void setLines(List<DistributionOneBean> Lines) {
            this.Lines = Lines;
        }
    }
}
