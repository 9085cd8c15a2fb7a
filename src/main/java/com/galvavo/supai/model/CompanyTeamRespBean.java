/*
 * Wraps a response made of a Result code, a Message string and a Data object whose nested DataBean
 * carries the list of CompanyTeamBean members; each accessor only reads or replaces one field.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CompanyTeamRespBean {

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
         * Null until setTeamUserList is called, so callers must check before iterating; the list
         * passed in is kept by reference, not copied.
         */
        private List<CompanyTeamBean> TeamUserList;

        public List<CompanyTeamBean> getTeamUserList() {
            return TeamUserList;
        }

        public void setTeamUserList(List<CompanyTeamBean> TeamUserList) {
            this.TeamUserList = TeamUserList;
        }
    }
}
