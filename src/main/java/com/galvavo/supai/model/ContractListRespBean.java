/*
 * Wraps a Result code and Message around a DataBean carrying a page of SignContractListChildBean
 * entries together with PageNum, TotalCount and WaitSignCount. Each value is stored only as given;
 * nothing here computes one count from the list or checks one count against another.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ContractListRespBean {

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

        private int PageNum;
        private int TotalCount;
        /**
         * WaitSignCount is separate from TotalCount and from the list size, so a page whose list
         * is shorter than either count is not treated as an error here.
         */
        private int WaitSignCount;
        private List<SignContractListChildBean> UserContractList;

        public int getPageNum() {
            return PageNum;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public int getWaitSignCount() {
            return WaitSignCount;
        }

        public List<SignContractListChildBean> getUserContractList() {
            return UserContractList;
        }

        public void setPageNum(int PageNum) {
            this.PageNum = PageNum;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public void setWaitSignCount(int WaitSignCount) {
            this.WaitSignCount = WaitSignCount;
        }

        public void setUserContractList(List<SignContractListChildBean> UserContractList) {
            this.UserContractList = UserContractList;
        }
    }
}
