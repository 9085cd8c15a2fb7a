/*
 * Holds a response made of a Message, an int Result and a list of DataBean records. Each record is
 * a flat set of amount and time strings, three int counters and a list of image entries. Every
 * accessor only stores or returns its field, so amounts and times stay unparsed and lists are the
 * same references given to the setters. Strings and lists that were never set read as null, and
 * unset ints read as 0.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 工作单的变更记录列表
 */
public class WorkDetailChangeRecordBean {

    private String Message;
    private int Result;
    /**
     * Null rather than empty until setData runs. Each element is one record, kept in the order of
     * the list supplied.
     */
    private List<DataBean> Data;

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * AddAmount, AddAmountReceiver, AllAmount, OtherAmount, TotalAmount and
         * TotalAmountReceiver are all strings. Summing them needs parsing: for example, new
         * BigDecimal(value) throws NullPointerException on null and NumberFormatException on
         * non-numeric text.
         */
        private String AddAmount;
        private String AddAmountReceiver;
        private String AddWorkingHours;
        private String AllAmount;
        private String AssignUserName;
        /**
         * CreateTime, StartServiceTime, EndServiceTime and RestartTime are raw strings, and no
         * parsing or ordering by time happens in this class.
         */
        private String CreateTime;
        private String EndServiceTime;
        private String ExceptionDescription;
        private String OtherAmount;
        /**
         * ReceiveIsContinue, SendIsContinue and Starter are ints that default to 0. They match the
         * same-named ints in WorkDetailBaseResBean.DataBean.JobStatusInfoBean.
         */
        private int ReceiveIsContinue;
        private String RestartTime;
        private int SendIsContinue;
        private String StartServiceTime;
        private int Starter;
        private String TotalAmount;
        private String TotalAmountReceiver;
        /**
         * Null until setImgList runs, and getImgList returns this same list rather than a copy.
         */
        private List<FileListBean> ImgList;

        public String getAddAmount() {
            return AddAmount;
        }

        public String getAddAmountReceiver() {
            return AddAmountReceiver;
        }

        public String getAddWorkingHours() {
            return AddWorkingHours;
        }

        public String getAllAmount() {
            return AllAmount;
        }

        public String getAssignUserName() {
            return AssignUserName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getEndServiceTime() {
            return EndServiceTime;
        }

        public String getExceptionDescription() {
            return ExceptionDescription;
        }

        public String getOtherAmount() {
            return OtherAmount;
        }

        public int getReceiveIsContinue() {
            return ReceiveIsContinue;
        }

        public String getRestartTime() {
            return RestartTime;
        }

        public int getSendIsContinue() {
            return SendIsContinue;
        }

        public String getStartServiceTime() {
            return StartServiceTime;
        }

        public int getStarter() {
            return Starter;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getTotalAmountReceiver() {
            return TotalAmountReceiver;
        }

        public void setAddAmount(String AddAmount) {
            this.AddAmount = AddAmount;
        }

        public void setAddAmountReceiver(String AddAmountReceiver) {
            this.AddAmountReceiver = AddAmountReceiver;
        }

        public void setAddWorkingHours(String AddWorkingHours) {
            this.AddWorkingHours = AddWorkingHours;
        }

        public void setAllAmount(String AllAmount) {
            this.AllAmount = AllAmount;
        }

        public void setAssignUserName(String AssignUserName) {
            this.AssignUserName = AssignUserName;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setEndServiceTime(String EndServiceTime) {
            this.EndServiceTime = EndServiceTime;
        }

        public void setExceptionDescription(String ExceptionDescription) {
            this.ExceptionDescription = ExceptionDescription;
        }

        public void setOtherAmount(String OtherAmount) {
            this.OtherAmount = OtherAmount;
        }

        public void setReceiveIsContinue(int ReceiveIsContinue) {
            this.ReceiveIsContinue = ReceiveIsContinue;
        }

        public void setRestartTime(String RestartTime) {
            this.RestartTime = RestartTime;
        }

        public void setSendIsContinue(int SendIsContinue) {
            this.SendIsContinue = SendIsContinue;
        }

        public void setStartServiceTime(String StartServiceTime) {
            this.StartServiceTime = StartServiceTime;
        }

        public void setStarter(int Starter) {
            this.Starter = Starter;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setTotalAmountReceiver(String TotalAmountReceiver) {
            this.TotalAmountReceiver = TotalAmountReceiver;
        }

        public List<FileListBean> getImgList() {
            return ImgList;
        }

        /**
         * The lowercase parameter lets the bare ImgList resolve to the field, as in the status
         * setters of WorkDetailBaseResBean.
         */
        public void setImgList(List<FileListBean> imgList) {
            ImgList = imgList;
        }
    }
}
