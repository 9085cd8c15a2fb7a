/*
 * Wraps a response made of a Message string, an int Result and a list of DataBean records. Each
 * record describes an exception entry with times, amounts, working hours, an image list and two
 * int flags. These classes are plain getter/setter holders with no Parcelable support, so unlike
 * WorkBidInfoBean they cannot be put into a Parcel directly. Values only enter through setters or
 * by whatever fills the fields directly.
 */
package com.galvavo.supai.model;

import java.util.List;

public class WorkChangeDetailBean {

    /**
     * The capitalised field names are kept exactly as declared. Anything that maps keys onto
     * fields by name relies on this spelling, so renaming a field can break that mapping.
     */
    private String Message;
    private int Result;
    /**
     * Stays null until set, so callers iterating it must handle null as well as an empty list.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Static nested class, so records can be created without an enclosing WorkChangeDetailBean
     * instance.
     */
    public static class DataBean {

        private int ExceptionId;
        /**
         * Stored as a bare int with no constants defined here, so callers must interpret its
         * values themselves.
         */
        private int Starter;
        private String AssignUserName;
        private String ExceptionDescription;
        private String StartServiceTime;
        private String EndServiceTime;
        /**
         * The amount fields are strings with no parsing or arithmetic in this class. Any totals or
         * formatting come from the values as they were set.
         */
        private String AddAmount;
        private String AddAmountReceiver;
        private String AllAmount;
        private String OtherAmount;
        private String TotalAmount;
        private String TotalAmountReceiver;
        private String CreateTime;
        /**
         * Unlike the time fields, which are strings, this is an int and defaults to 0 when unset.
         */
        private int AddWorkingHours;
        private String RestartTime;
        /**
         * Reuses FileListBean, the same element type as WorkBidInfoBean's FileList.
         */
        private List<FileListBean> ImgList;
        /**
         * Both flags are ints defaulting to 0. No meaning is attached to them in this class.
         */
        private int SendIsContinue;
        private int ReceiveIsContinue;

        public int getExceptionId() {
            return ExceptionId;
        }

        public int getStarter() {
            return Starter;
        }

        public String getAssignUserName() {
            return AssignUserName;
        }

        public String getExceptionDescription() {
            return ExceptionDescription;
        }

        public String getStartServiceTime() {
            return StartServiceTime;
        }

        public String getEndServiceTime() {
            return EndServiceTime;
        }

        public String getAddAmount() {
            return AddAmount;
        }

        public String getAllAmount() {
            return AllAmount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public int getAddWorkingHours() {
            return AddWorkingHours;
        }

        public String getRestartTime() {
            return RestartTime;
        }

        public List<FileListBean> getImgList() {
            return ImgList;
        }

        /**
         * Setter parameters use lowercase names, which differ from the capitalised fields, so the
         * assignment needs no this qualifier.
         */
        public void setExceptionId(int exceptionId) {
            ExceptionId = exceptionId;
        }

        public void setStarter(int starter) {
            Starter = starter;
        }

        public void setAssignUserName(String assignUserName) {
            AssignUserName = assignUserName;
        }

        public void setExceptionDescription(String exceptionDescription) {
            ExceptionDescription = exceptionDescription;
        }

        public void setStartServiceTime(String startServiceTime) {
            StartServiceTime = startServiceTime;
        }

        public void setEndServiceTime(String endServiceTime) {
            EndServiceTime = endServiceTime;
        }

        public void setAddAmount(String addAmount) {
            AddAmount = addAmount;
        }

        public void setAllAmount(String allAmount) {
            AllAmount = allAmount;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public void setAddWorkingHours(int addWorkingHours) {
            AddWorkingHours = addWorkingHours;
        }

        public void setRestartTime(String restartTime) {
            RestartTime = restartTime;
        }

        public void setImgList(List<FileListBean> imgList) {
            ImgList = imgList;
        }

        public int getSendIsContinue() {
            return SendIsContinue;
        }

        public int getReceiveIsContinue() {
            return ReceiveIsContinue;
        }

        public void setSendIsContinue(int sendIsContinue) {
            SendIsContinue = sendIsContinue;
        }

        public void setReceiveIsContinue(int receiveIsContinue) {
            ReceiveIsContinue = receiveIsContinue;
        }

        public String getTotalAmountReceiver() {
            return TotalAmountReceiver;
        }

        public void setTotalAmountReceiver(String totalAmountReceiver) {
            TotalAmountReceiver = totalAmountReceiver;
        }

        public String getAddAmountReceiver() {
            return AddAmountReceiver;
        }

        public void setAddAmountReceiver(String addAmountReceiver) {
            AddAmountReceiver = addAmountReceiver;
        }

        public String getOtherAmount() {
            return OtherAmount;
        }

        public void setOtherAmount(String otherAmount) {
            OtherAmount = otherAmount;
        }
    }
}
