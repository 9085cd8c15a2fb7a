/*
 * Holds an int Result, a Message string and a DataBean with six work-log figures: two amounts, two
 * subsidy amounts, a tax rate and an int Subsidy. Accessors store and return values unchanged, and
 * the money figures stay as text that callers parse themselves.
 */
package com.galvavo.supai.model;

public class EngineerSubmitWorkLogRespBean {

    private DataBean Data;
    private String Message;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int Result;

    public DataBean getData() {
        return Data;
    }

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

    public static class DataBean {

        /**
         * Each amount and its _NoTax twin are set separately, and nothing here computes one from
         * the other using TaxRate. They agree only when the caller that filled them made them
         * agree.
         */
        private String WorkLogSubsidyAmount_NoTax;
        private int Subsidy;
        private String WorkLogSubsidyAmount;
        private String WorkLogAmount_NoTax;
        private String TaxRate;
        private String WorkLogAmount;

        public String getWorkLogSubsidyAmount_NoTax() {
            return WorkLogSubsidyAmount_NoTax;
        }

        public void setWorkLogSubsidyAmount_NoTax(String WorkLogSubsidyAmount_NoTax) {
            this.WorkLogSubsidyAmount_NoTax = WorkLogSubsidyAmount_NoTax;
        }

        public int getSubsidy() {
            return Subsidy;
        }

        public void setSubsidy(int Subsidy) {
            this.Subsidy = Subsidy;
        }

        public String getWorkLogSubsidyAmount() {
            return WorkLogSubsidyAmount;
        }

        public void setWorkLogSubsidyAmount(String WorkLogSubsidyAmount) {
            this.WorkLogSubsidyAmount = WorkLogSubsidyAmount;
        }

        public String getWorkLogAmount_NoTax() {
            return WorkLogAmount_NoTax;
        }

        public void setWorkLogAmount_NoTax(String WorkLogAmount_NoTax) {
            this.WorkLogAmount_NoTax = WorkLogAmount_NoTax;
        }

        public String getTaxRate() {
            return TaxRate;
        }

        public void setTaxRate(String TaxRate) {
            this.TaxRate = TaxRate;
        }

        public String getWorkLogAmount() {
            return WorkLogAmount;
        }

        public void setWorkLogAmount(String WorkLogAmount) {
            this.WorkLogAmount = WorkLogAmount;
        }
    }
}
