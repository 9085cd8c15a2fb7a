/*
 * Holds an int Result, a Message string and one DataBean payload, which carries a single report's
 * amounts, remarks, attachment lists and a list of WorkLogListBean entries. Every member is a
 * private field with a matching get/set pair and no validation, conversion or computation, so each
 * value comes back exactly as it was stored. Nothing in these classes ties one field to another.
 * Amounts, the tax rate and all times are held as text, so any arithmetic or date handling happens
 * in the code that reads this object.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;
import java.util.List;

public class EngineerReportInfoRespBean {

    /**
     * Null until setData is called, because nothing here creates a DataBean; code that chains
     * getData().getX() must check for null first.
     */
    private DataBean Data;
    private String Message;
    /**
     * A primitive int, so it reads 0 when never set; an unset Result cannot be told apart from an
     * explicit 0 by its value.
     */
    private int Result;

    public DataBean getData() {
        return Data;
    }

    /**
     * Replaces the payload reference without copying it; passing null clears it.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * Static nested, so a DataBean can be created and filled without any
     * EngineerReportInfoRespBean instance; the outer object only keeps the reference passed to
     * setData.
     */
    public static class DataBean {

        /**
         * Every amount and TaxRate is a String, so a figure and its _NoTax twin are stored
         * independently. Nothing here checks that they parse as numbers or that they agree with
         * TaxRate, and the totals are not summed from the parts.
         */
        private String FiveStartTaxAmount;
        private String FiveStartAmount;
        private String TotalAmount;
        private String TotalAmount_NoTax;
        /**
         * Each amount has a Remark twin and, for most, a matching file or image list further down;
         * the three are separate fields with no link enforced between them.
         */
        private String TrafficAmountRemark;
        /**
         * Defaults to false. Its accessors drop the Is prefix (isB2bStandard, setB2bStandard), so
         * under the JavaBeans naming rule they describe a property named b2bStandard rather than
         * the field name.
         */
        private boolean IsB2bStandard;
        private String ReportContent;
        private String WorkLogAmount_NoTax;
        /**
         * Subsidy and UserId are primitive ints that read 0 until set, unlike the String fields
         * around them, which stay null.
         */
        private int Subsidy;
        private String OvertimeAmount;
        private String TrafficAmount_NoTax;
        private int UserId;
        private String WorkLogAmount;
        private String TaxRate;
        private String HousingAmountRemark;
        private String UserName;
        private String OtherAmount_NoTax;
        private String OvertimeAmount_NoTax;
        private String OvertimeAmountRemark;
        private String TrafficAmount;
        private String WorkLogAmountRemark;
        private String OtherAmountRemark;
        private String OtherAmount;
        private String HousingAmount;
        private String HousingAmount_NoTax;
        /**
         * DocFileList and SignatureImgList are typed as List, but the five lists after them are
         * typed as ArrayList. Their setters and getters therefore take and give only ArrayList or
         * a subclass, so a Collections.emptyList() result must be copied into an ArrayList before
         * it can be passed in.
         */
        private List<FileListBean> DocFileList;
        private List<FileListBean> SignatureImgList;
        private ArrayList<FileListBean> TrafficAmountImgList;
        private ArrayList<FileListBean> HousingAmountImgList;
        private ArrayList<FileListBean> OtherAmountImgList;
        private ArrayList<FileListBean> OvertimeAmountImgList;
        private ArrayList<FileListBean> WorkLogAmountFileList;
        /**
         * Holds one WorkLogListBean per entry in the order the caller supplied; nothing here sorts
         * the entries or checks for duplicate dates.
         */
        private List<WorkLogListBean> WorkLogList;

        public String getFiveStartTaxAmount() {
            return FiveStartTaxAmount;
        }

        public void setFiveStartTaxAmount(String FiveStartTaxAmount) {
            this.FiveStartTaxAmount = FiveStartTaxAmount;
        }

        public String getFiveStartAmount() {
            return FiveStartAmount;
        }

        public void setFiveStartAmount(String FiveStartAmount) {
            this.FiveStartAmount = FiveStartAmount;
        }

        /**
         * Returns the text as stored. A caller that shows or adds amounts has to parse it and
         * handle null or non-numeric input itself, since this class does no conversion.
         */
        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getTotalAmount_NoTax() {
            return TotalAmount_NoTax;
        }

        public void setTotalAmount_NoTax(String TotalAmount_NoTax) {
            this.TotalAmount_NoTax = TotalAmount_NoTax;
        }

        public String getTrafficAmountRemark() {
            return TrafficAmountRemark;
        }

        public void setTrafficAmountRemark(String TrafficAmountRemark) {
            this.TrafficAmountRemark = TrafficAmountRemark;
        }

        public boolean isB2bStandard() {
            return IsB2bStandard;
        }

        public void setB2bStandard(boolean IsB2bStandard) {
            this.IsB2bStandard = IsB2bStandard;
        }

        public String getReportContent() {
            return ReportContent;
        }

        public void setReportContent(String ReportContent) {
            this.ReportContent = ReportContent;
        }

        public String getWorkLogAmount_NoTax() {
            return WorkLogAmount_NoTax;
        }

        public void setWorkLogAmount_NoTax(String WorkLogAmount_NoTax) {
            this.WorkLogAmount_NoTax = WorkLogAmount_NoTax;
        }

        public int getSubsidy() {
            return Subsidy;
        }

        public void setSubsidy(int Subsidy) {
            this.Subsidy = Subsidy;
        }

        public String getOvertimeAmount() {
            return OvertimeAmount;
        }

        public void setOvertimeAmount(String OvertimeAmount) {
            this.OvertimeAmount = OvertimeAmount;
        }

        public String getTrafficAmount_NoTax() {
            return TrafficAmount_NoTax;
        }

        public void setTrafficAmount_NoTax(String TrafficAmount_NoTax) {
            this.TrafficAmount_NoTax = TrafficAmount_NoTax;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getWorkLogAmount() {
            return WorkLogAmount;
        }

        public void setWorkLogAmount(String WorkLogAmount) {
            this.WorkLogAmount = WorkLogAmount;
        }

        public String getTaxRate() {
            return TaxRate;
        }

        public void setTaxRate(String TaxRate) {
            this.TaxRate = TaxRate;
        }

        public String getHousingAmountRemark() {
            return HousingAmountRemark;
        }

        public void setHousingAmountRemark(String HousingAmountRemark) {
            this.HousingAmountRemark = HousingAmountRemark;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getOtherAmount_NoTax() {
            return OtherAmount_NoTax;
        }

        public void setOtherAmount_NoTax(String OtherAmount_NoTax) {
            this.OtherAmount_NoTax = OtherAmount_NoTax;
        }

        public String getOvertimeAmount_NoTax() {
            return OvertimeAmount_NoTax;
        }

        public void setOvertimeAmount_NoTax(String OvertimeAmount_NoTax) {
            this.OvertimeAmount_NoTax = OvertimeAmount_NoTax;
        }

        public String getOvertimeAmountRemark() {
            return OvertimeAmountRemark;
        }

        public void setOvertimeAmountRemark(String OvertimeAmountRemark) {
            this.OvertimeAmountRemark = OvertimeAmountRemark;
        }

        public String getTrafficAmount() {
            return TrafficAmount;
        }

        public void setTrafficAmount(String TrafficAmount) {
            this.TrafficAmount = TrafficAmount;
        }

        public String getWorkLogAmountRemark() {
            return WorkLogAmountRemark;
        }

        public void setWorkLogAmountRemark(String WorkLogAmountRemark) {
            this.WorkLogAmountRemark = WorkLogAmountRemark;
        }

        public String getOtherAmountRemark() {
            return OtherAmountRemark;
        }

        public void setOtherAmountRemark(String OtherAmountRemark) {
            this.OtherAmountRemark = OtherAmountRemark;
        }

        public String getOtherAmount() {
            return OtherAmount;
        }

        public void setOtherAmount(String OtherAmount) {
            this.OtherAmount = OtherAmount;
        }

        public String getHousingAmount() {
            return HousingAmount;
        }

        public void setHousingAmount(String HousingAmount) {
            this.HousingAmount = HousingAmount;
        }

        public String getHousingAmount_NoTax() {
            return HousingAmount_NoTax;
        }

        public void setHousingAmount_NoTax(String HousingAmount_NoTax) {
            this.HousingAmount_NoTax = HousingAmount_NoTax;
        }

        /**
         * Returns the stored list itself, not a copy, as every list getter in DataBean does.
         * Adding or removing items through the result changes this bean, and a null result means
         * the list was never set.
         */
        public List<FileListBean> getDocFileList() {
            return DocFileList;
        }

        /**
         * Keeps the caller's list object, null included; later changes the caller makes to that
         * list show up here.
         */
        public void setDocFileList(List<FileListBean> DocFileList) {
            this.DocFileList = DocFileList;
        }

        public List<FileListBean> getSignatureImgList() {
            return SignatureImgList;
        }

        public void setSignatureImgList(List<FileListBean> SignatureImgList) {
            this.SignatureImgList = SignatureImgList;
        }

        public ArrayList<FileListBean> getTrafficAmountImgList() {
            return TrafficAmountImgList;
        }

        public void setTrafficAmountImgList(ArrayList<FileListBean> TrafficAmountImgList) {
            this.TrafficAmountImgList = TrafficAmountImgList;
        }

        public ArrayList<FileListBean> getHousingAmountImgList() {
            return HousingAmountImgList;
        }

        public void setHousingAmountImgList(ArrayList<FileListBean> HousingAmountImgList) {
            this.HousingAmountImgList = HousingAmountImgList;
        }

        public ArrayList<FileListBean> getOtherAmountImgList() {
            return OtherAmountImgList;
        }

        public void setOtherAmountImgList(ArrayList<FileListBean> OtherAmountImgList) {
            this.OtherAmountImgList = OtherAmountImgList;
        }

        public ArrayList<FileListBean> getOvertimeAmountImgList() {
            return OvertimeAmountImgList;
        }

        public void setOvertimeAmountImgList(ArrayList<FileListBean> OvertimeAmountImgList) {
            this.OvertimeAmountImgList = OvertimeAmountImgList;
        }

        public ArrayList<FileListBean> getWorkLogAmountFileList() {
            return WorkLogAmountFileList;
        }

        public void setWorkLogAmountFileList(ArrayList<FileListBean> WorkLogAmountFileList) {
            this.WorkLogAmountFileList = WorkLogAmountFileList;
        }

        public List<WorkLogListBean> getWorkLogList() {
            return WorkLogList;
        }

        public void setWorkLogList(List<WorkLogListBean> WorkLogList) {
            this.WorkLogList = WorkLogList;
        }

        /**
         * Holds one entry with three spans, Go, Work and Back, each given as a start time, an end
         * time and an hours string. The hours values are stored separately from the start and end
         * times and no accessor derives one from the other, so code that edits a time must also
         * update the matching hours.
         */
        public static class WorkLogListBean {

            private String GoTimeHours;
            private String WorkEndTime;
            private String BackEndTime;
            private String WorkTimeHours;
            private String BackTimeHours;
            private String WorkStartTime;
            /**
             * WorkLogDate and every time field are plain text in whatever format the setter
             * received, since nothing here parses or normalises them.
             */
            private String WorkLogDate;
            private String GoEndTime;
            private String GoStartTime;
            private String BackStartTime;

            public String getGoTimeHours() {
                return GoTimeHours;
            }

            public void setGoTimeHours(String GoTimeHours) {
                this.GoTimeHours = GoTimeHours;
            }

            public String getWorkEndTime() {
                return WorkEndTime;
            }

            public void setWorkEndTime(String WorkEndTime) {
                this.WorkEndTime = WorkEndTime;
            }

            public String getBackEndTime() {
                return BackEndTime;
            }

            public void setBackEndTime(String BackEndTime) {
                this.BackEndTime = BackEndTime;
            }

            public String getWorkTimeHours() {
                return WorkTimeHours;
            }

            public void setWorkTimeHours(String WorkTimeHours) {
                this.WorkTimeHours = WorkTimeHours;
            }

            public String getBackTimeHours() {
                return BackTimeHours;
            }

            public void setBackTimeHours(String BackTimeHours) {
                this.BackTimeHours = BackTimeHours;
            }

            public String getWorkStartTime() {
                return WorkStartTime;
            }

            public void setWorkStartTime(String WorkStartTime) {
                this.WorkStartTime = WorkStartTime;
            }

            public String getWorkLogDate() {
                return WorkLogDate;
            }

            public void setWorkLogDate(String WorkLogDate) {
                this.WorkLogDate = WorkLogDate;
            }

            public String getGoEndTime() {
                return GoEndTime;
            }

            public void setGoEndTime(String GoEndTime) {
                this.GoEndTime = GoEndTime;
            }

            public String getGoStartTime() {
                return GoStartTime;
            }

            public void setGoStartTime(String GoStartTime) {
                this.GoStartTime = GoStartTime;
            }

            public String getBackStartTime() {
                return BackStartTime;
            }

            /**
             * Like every setter in this class, it stores the value without a check, so an end time
             * earlier than its start time is kept as is.
             */
            public void setBackStartTime(String BackStartTime) {
                this.BackStartTime = BackStartTime;
            }
        }
    }
}
