/*
 * Carries a Result code, a Message and a DataBean describing one job's report. The report holds a
 * total plus traffic, housing, overtime, other and work-log amounts, each as a string in a plain
 * and a _NoTax form. It also holds per-category lists of ReportCostBean entries and a list of
 * SubmitServiceReportEngineerLogBean entries. No method computes anything: each value is whatever
 * a caller stored. The getters hand back the same list objects they were given, so a change made
 * through a returned list shows up for every holder of this bean.
 */
package com.galvavo.supai.model;

import java.util.List;

public class AppJobReportInfoRespBean {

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

    /**
     * Static nested, so a DataBean stands alone. All String and List fields start null, and the
     * int and boolean fields start at 0 and false until their setters run.
     */
    public static class DataBean {

        /**
         * JobId and Subsidy are plain ints with no range check, so zero or negative values are
         * stored as given.
         */
        private int JobId;
        private int Subsidy;
        /**
         * Each money figure is held as text, so no arithmetic or rounding happens here.
         * TotalAmount is not recomputed from the category amounts; a caller that needs a sum must
         * parse the strings itself and handle null or non-numeric text.
         */
        private String TotalAmount_NoTax;
        private String TotalAmount;
        private String TrafficAmount_NoTax;
        private String TrafficAmount;
        private String OtherAmount_NoTax;
        private String OtherAmount;
        private String HousingAmount_NoTax;
        private String HousingAmount;
        private String OvertimeAmount_NoTax;
        private String OvertimeAmount;
        /**
         * FiveStartAmount and FiveStartTaxAmount are stored as text only, like the other amounts.
         */
        private String FiveStartAmount;
        private String FiveStartTaxAmount;
        /**
         * IsB2bStandard backs two accessor pairs, isIsB2bStandard/setIsB2bStandard and
         * isB2bStandard/setB2bStandard. Both pairs read and write this one field, so either pair
         * sees the other's change.
         */
        private boolean IsB2bStandard;
        private String WorkLogAmount_NoTax;
        private String WorkLogAmount;
        /**
         * Each of the five ReportCostBean lists sits beside its matching amount field, but nothing
         * ties a list's contents to the amount text. Any of the lists may be null, empty or hold
         * repeated entries.
         */
        private List<ReportCostBean> TrafficAmountFile;
        private List<ReportCostBean> HousingAmountFile;
        private List<ReportCostBean> OvertimeAmountFile;
        private List<ReportCostBean> OtherAmountFile;
        private List<ReportCostBean> WorkLogAmountFile;
        /**
         * Stored by reference like the other lists, and null until setWorkLogEngineerList runs.
         */
        private List<SubmitServiceReportEngineerLogBean> WorkLogEngineerList;

        public int getJobId() {
            return JobId;
        }

        public int getSubsidy() {
            return Subsidy;
        }

        public String getTotalAmount_NoTax() {
            return TotalAmount_NoTax;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getTrafficAmount_NoTax() {
            return TrafficAmount_NoTax;
        }

        public String getTrafficAmount() {
            return TrafficAmount;
        }

        public String getOtherAmount_NoTax() {
            return OtherAmount_NoTax;
        }

        public String getOtherAmount() {
            return OtherAmount;
        }

        public String getHousingAmount_NoTax() {
            return HousingAmount_NoTax;
        }

        public String getHousingAmount() {
            return HousingAmount;
        }

        public String getOvertimeAmount_NoTax() {
            return OvertimeAmount_NoTax;
        }

        public String getOvertimeAmount() {
            return OvertimeAmount;
        }

        public String getFiveStartAmount() {
            return FiveStartAmount;
        }

        public String getFiveStartTaxAmount() {
            return FiveStartTaxAmount;
        }

        /**
         * Returns the same field as isB2bStandard further down.
         */
        public boolean isIsB2bStandard() {
            return IsB2bStandard;
        }

        public String getWorkLogAmount_NoTax() {
            return WorkLogAmount_NoTax;
        }

        public String getWorkLogAmount() {
            return WorkLogAmount;
        }

        public List<ReportCostBean> getTrafficAmountFile() {
            return TrafficAmountFile;
        }

        public List<ReportCostBean> getHousingAmountFile() {
            return HousingAmountFile;
        }

        public List<ReportCostBean> getOvertimeAmountFile() {
            return OvertimeAmountFile;
        }

        public List<ReportCostBean> getOtherAmountFile() {
            return OtherAmountFile;
        }

        public List<ReportCostBean> getWorkLogAmountFile() {
            return WorkLogAmountFile;
        }

        public List<SubmitServiceReportEngineerLogBean> getWorkLogEngineerList() {
            return WorkLogEngineerList;
        }

        /**
         * These setters assign the capitalized fields directly. The parameter names differ from
         * the fields in case, so no this qualifier is needed.
         */
        public void setJobId(int jobId) {
            JobId = jobId;
        }

        public void setSubsidy(int subsidy) {
            Subsidy = subsidy;
        }

        public void setTotalAmount_NoTax(String totalAmount_NoTax) {
            TotalAmount_NoTax = totalAmount_NoTax;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public void setTrafficAmount_NoTax(String trafficAmount_NoTax) {
            TrafficAmount_NoTax = trafficAmount_NoTax;
        }

        public void setTrafficAmount(String trafficAmount) {
            TrafficAmount = trafficAmount;
        }

        public void setOtherAmount_NoTax(String otherAmount_NoTax) {
            OtherAmount_NoTax = otherAmount_NoTax;
        }

        public void setOtherAmount(String otherAmount) {
            OtherAmount = otherAmount;
        }

        public void setHousingAmount_NoTax(String housingAmount_NoTax) {
            HousingAmount_NoTax = housingAmount_NoTax;
        }

        public void setHousingAmount(String housingAmount) {
            HousingAmount = housingAmount;
        }

        public void setOvertimeAmount_NoTax(String overtimeAmount_NoTax) {
            OvertimeAmount_NoTax = overtimeAmount_NoTax;
        }

        public void setOvertimeAmount(String overtimeAmount) {
            OvertimeAmount = overtimeAmount;
        }

        public void setFiveStartAmount(String fiveStartAmount) {
            FiveStartAmount = fiveStartAmount;
        }

        public void setFiveStartTaxAmount(String fiveStartTaxAmount) {
            FiveStartTaxAmount = fiveStartTaxAmount;
        }

        public void setIsB2bStandard(boolean isB2bStandard) {
            IsB2bStandard = isB2bStandard;
        }

        public void setWorkLogAmount_NoTax(String workLogAmount_NoTax) {
            WorkLogAmount_NoTax = workLogAmount_NoTax;
        }

        public void setWorkLogAmount(String workLogAmount) {
            WorkLogAmount = workLogAmount;
        }

        public void setTrafficAmountFile(List<ReportCostBean> trafficAmountFile) {
            TrafficAmountFile = trafficAmountFile;
        }

        public void setHousingAmountFile(List<ReportCostBean> housingAmountFile) {
            HousingAmountFile = housingAmountFile;
        }

        public void setOvertimeAmountFile(List<ReportCostBean> overtimeAmountFile) {
            OvertimeAmountFile = overtimeAmountFile;
        }

        public void setOtherAmountFile(List<ReportCostBean> otherAmountFile) {
            OtherAmountFile = otherAmountFile;
        }

        public void setWorkLogAmountFile(List<ReportCostBean> workLogAmountFile) {
            WorkLogAmountFile = workLogAmountFile;
        }

        public void setWorkLogEngineerList(List<SubmitServiceReportEngineerLogBean> workLogEngineerList) {
            WorkLogEngineerList = workLogEngineerList;
        }

        /**
         * Second reader of IsB2bStandard. Because both pairs exist, renaming the field means
         * updating four methods.
         */
        public boolean isB2bStandard() {
            return IsB2bStandard;
        }

        /**
         * Writes the same field as setIsB2bStandard, so the last call of either one wins.
         */
        public void setB2bStandard(boolean b2bStandard) {
            IsB2bStandard = b2bStandard;
        }
    }
}
