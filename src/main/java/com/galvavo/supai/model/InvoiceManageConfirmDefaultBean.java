/*
 * Holds a response envelope of a numeric result, a message and one nested DataBean record
 * describing an invoice, for other code to bind and read. No method here computes, converts or
 * validates anything: each getter returns exactly what the matching setter or a binder stored, and
 * a field never set keeps the Java default of 0, false or null. Money amounts, dates, JobIds and
 * TaxPoint are kept as raw Strings, so any parsing or formatting happens wherever they are read.
 */
package com.galvavo.supai.model;

public class InvoiceManageConfirmDefaultBean {

    /**
     * Stays null until setData runs or a record is bound, so getData can return null and callers
     * must check it before calling any DataBean getter.
     */
    private DataBean Data;
    private String Message;
    /**
     * A primitive int, so a response that never sets it reads as 0, which cannot be told apart
     * from an explicit 0.
     */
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
     * Static nested class, so a record can be created and bound without an enclosing envelope
     * instance; the envelope only holds a reference to it.
     */
    public static class DataBean {

        /**
         * Primitive ints like ID read 0 when never set, so 0 doubles as the marker of an absent
         * id.
         */
        private int ID;
        /**
         * Int codes such as this type, the template id and the account type are stored and
         * returned unchanged; no mapping of code to meaning happens in this class.
         */
        private int InvoiceTitleType;
        private int TradeId;
        private String UserName;
        private int InvoiceTemplateId;
        private int UserAccountType;
        /**
         * Boolean flags read false when never set, so an absent flag and an explicit false look
         * the same to callers.
         */
        private boolean IsGkInvoice;
        private boolean IsVatInvoice;
        private String InvoiceTitle;
        /**
         * Amounts are held as text, so arithmetic needs a parse first: for example new
         * BigDecimal("12.50") gives 12.50, while a null or non-numeric value makes that parse
         * throw.
         */
        private String InvoiceMoney;
        /**
         * JobIds is one String and JobCounts a separate int; nothing here keeps them in step, so
         * whoever sets one must set the other to match.
         */
        private String JobIds;
        private int JobCounts;
        /**
         * Date values are stored as text with no parsing or format check, so comparing two of them
         * as Strings only gives time order if both use the same fixed-width format.
         */
        private String InvoiceDt;
        private String InvoiceReturnPaymentsDt;
        private String ReceivedMoney;
        private int InvoiceStatus;
        private String UserAccountNo;
        private String UserAccountOrgName;
        private String InvoiceMailAddress;
        private String Consignee;
        private String ConsigneePhone;
        private String InvoiceConfirmDt;
        /**
         * Unlike the boolean Is fields, IsDelete is an int, so its getter is getIsDelete rather
         * than an is-prefixed one and it is compared as a number, not tested as a flag.
         */
        private int IsDelete;
        private String InvoiceNumber;
        private String RefuseReason;
        private String InvoiceContent;
        private String CompanyPhone;
        private String BankName;
        private String BankNo;
        private String CompanyAddress;
        private String InvoiceReturnPaymentsOpDt;
        private int InvoiceContentType;
        private String InvoiceRemarks;
        private String TaxNo;
        private int EnterPriseProperty;
        private boolean IsDownloadedExcel;
        private String CreateTime;
        private String FinishTime;
        private int BillingUserID;
        private int BillingCompanyID;
        /**
         * TaxPoint, like the money fields, is text and needs parsing before it can take part in
         * any calculation.
         */
        private String TaxPoint;
        private String Specifications;

        public String getSpecifications() {
            return Specifications;
        }

        public void setSpecifications(String specifications) {
            // Assigns without this because the parameter differs from the field only by case; Java
            // treats them as distinct names, but renaming the parameter to Specifications would
            // make this a self-assignment and the field would stay null.
            Specifications = specifications;
        }

        public String getTaxPoint() {
            return TaxPoint;
        }

        public void setTaxPoint(String taxPoint) {
            TaxPoint = taxPoint;
        }


        /**
         * CreateTime and FinishTime are plain Strings like the other date fields; nothing orders
         * them or checks that one comes after the other.
         */
        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getFinishTime() {
            return FinishTime;
        }

        public void setFinishTime(String finishTime) {
            FinishTime = finishTime;
        }

        /**
         * BillingUserID and BillingCompanyID read 0 when never set, the same as every other int id
         * in this record.
         */
        public int getBillingUserID() {
            return BillingUserID;
        }

        public void setBillingUserID(int billingUserID) {
            BillingUserID = billingUserID;
        }

        public int getBillingCompanyID() {
            return BillingCompanyID;
        }

        public void setBillingCompanyID(int billingCompanyID) {
            BillingCompanyID = billingCompanyID;
        }


        public int getID() {
            return ID;
        }

        /**
         * Here the parameter shares the field's exact name, so this. is required; dropping it
         * would assign the parameter to itself.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public int getInvoiceTitleType() {
            return InvoiceTitleType;
        }

        public void setInvoiceTitleType(int InvoiceTitleType) {
            this.InvoiceTitleType = InvoiceTitleType;
        }

        public int getTradeId() {
            return TradeId;
        }

        public void setTradeId(int TradeId) {
            this.TradeId = TradeId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getInvoiceTemplateId() {
            return InvoiceTemplateId;
        }

        public void setInvoiceTemplateId(int InvoiceTemplateId) {
            this.InvoiceTemplateId = InvoiceTemplateId;
        }

        public int getUserAccountType() {
            return UserAccountType;
        }

        public void setUserAccountType(int UserAccountType) {
            this.UserAccountType = UserAccountType;
        }

        /**
         * Boolean getters put is in front of the field name as it stands, giving isIsGkInvoice;
         * callers and any tool that looks accessors up by name must use that exact spelling.
         */
        public boolean isIsGkInvoice() {
            return IsGkInvoice;
        }

        public void setIsGkInvoice(boolean IsGkInvoice) {
            this.IsGkInvoice = IsGkInvoice;
        }

        public boolean isIsVatInvoice() {
            return IsVatInvoice;
        }

        public void setIsVatInvoice(boolean IsVatInvoice) {
            this.IsVatInvoice = IsVatInvoice;
        }

        public String getInvoiceTitle() {
            return InvoiceTitle;
        }

        public void setInvoiceTitle(String InvoiceTitle) {
            this.InvoiceTitle = InvoiceTitle;
        }

        /**
         * Returns the stored text untouched, including null when no amount was set.
         */
        public String getInvoiceMoney() {
            return InvoiceMoney;
        }

        public void setInvoiceMoney(String InvoiceMoney) {
            this.InvoiceMoney = InvoiceMoney;
        }

        public String getJobIds() {
            return JobIds;
        }

        public void setJobIds(String JobIds) {
            this.JobIds = JobIds;
        }

        public int getJobCounts() {
            return JobCounts;
        }

        public void setJobCounts(int JobCounts) {
            this.JobCounts = JobCounts;
        }

        public String getInvoiceDt() {
            return InvoiceDt;
        }

        public void setInvoiceDt(String InvoiceDt) {
            this.InvoiceDt = InvoiceDt;
        }

        public String getInvoiceReturnPaymentsDt() {
            return InvoiceReturnPaymentsDt;
        }

        public void setInvoiceReturnPaymentsDt(String InvoiceReturnPaymentsDt) {
            this.InvoiceReturnPaymentsDt = InvoiceReturnPaymentsDt;
        }

        /**
         * ReceivedMoney is separate from InvoiceMoney; no code here compares them or derives one
         * from the other.
         */
        public String getReceivedMoney() {
            return ReceivedMoney;
        }

        public void setReceivedMoney(String ReceivedMoney) {
            this.ReceivedMoney = ReceivedMoney;
        }

        /**
         * No range check happens here, so any int that was set is returned as is.
         */
        public int getInvoiceStatus() {
            return InvoiceStatus;
        }

        public void setInvoiceStatus(int InvoiceStatus) {
            this.InvoiceStatus = InvoiceStatus;
        }

        public String getUserAccountNo() {
            return UserAccountNo;
        }

        public void setUserAccountNo(String UserAccountNo) {
            this.UserAccountNo = UserAccountNo;
        }

        public String getUserAccountOrgName() {
            return UserAccountOrgName;
        }

        public void setUserAccountOrgName(String UserAccountOrgName) {
            this.UserAccountOrgName = UserAccountOrgName;
        }

        public String getInvoiceMailAddress() {
            return InvoiceMailAddress;
        }

        public void setInvoiceMailAddress(String InvoiceMailAddress) {
            this.InvoiceMailAddress = InvoiceMailAddress;
        }

        public String getConsignee() {
            return Consignee;
        }

        public void setConsignee(String Consignee) {
            this.Consignee = Consignee;
        }

        public String getConsigneePhone() {
            return ConsigneePhone;
        }

        public void setConsigneePhone(String ConsigneePhone) {
            this.ConsigneePhone = ConsigneePhone;
        }

        public String getInvoiceConfirmDt() {
            return InvoiceConfirmDt;
        }

        public void setInvoiceConfirmDt(String InvoiceConfirmDt) {
            this.InvoiceConfirmDt = InvoiceConfirmDt;
        }

        public int getIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(int IsDelete) {
            this.IsDelete = IsDelete;
        }

        public String getInvoiceNumber() {
            return InvoiceNumber;
        }

        public void setInvoiceNumber(String InvoiceNumber) {
            this.InvoiceNumber = InvoiceNumber;
        }

        public String getRefuseReason() {
            // Null unless set; no link to InvoiceStatus is enforced here, so a reason can exist
            // alongside any status.
            return RefuseReason;
        }

        public void setRefuseReason(String RefuseReason) {
            this.RefuseReason = RefuseReason;
        }

        public String getInvoiceContent() {
            return InvoiceContent;
        }

        public void setInvoiceContent(String InvoiceContent) {
            this.InvoiceContent = InvoiceContent;
        }

        public String getCompanyPhone() {
            return CompanyPhone;
        }

        public void setCompanyPhone(String CompanyPhone) {
            this.CompanyPhone = CompanyPhone;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getBankNo() {
            return BankNo;
        }

        public void setBankNo(String BankNo) {
            this.BankNo = BankNo;
        }

        public String getCompanyAddress() {
            return CompanyAddress;
        }

        public void setCompanyAddress(String CompanyAddress) {
            this.CompanyAddress = CompanyAddress;
        }

        public String getInvoiceReturnPaymentsOpDt() {
            return InvoiceReturnPaymentsOpDt;
        }

        public void setInvoiceReturnPaymentsOpDt(String InvoiceReturnPaymentsOpDt) {
            this.InvoiceReturnPaymentsOpDt = InvoiceReturnPaymentsOpDt;
        }

        public int getInvoiceContentType() {
            return InvoiceContentType;
        }

        public void setInvoiceContentType(int InvoiceContentType) {
            this.InvoiceContentType = InvoiceContentType;
        }

        public String getInvoiceRemarks() {
            return InvoiceRemarks;
        }

        public void setInvoiceRemarks(String InvoiceRemarks) {
            this.InvoiceRemarks = InvoiceRemarks;
        }

        public String getTaxNo() {
            return TaxNo;
        }

        public void setTaxNo(String TaxNo) {
            this.TaxNo = TaxNo;
        }

        public int getEnterPriseProperty() {
            return EnterPriseProperty;
        }

        public void setEnterPriseProperty(int EnterPriseProperty) {
            this.EnterPriseProperty = EnterPriseProperty;
        }

        public boolean isIsDownloadedExcel() {
            return IsDownloadedExcel;
        }

        public void setIsDownloadedExcel(boolean IsDownloadedExcel) {
            this.IsDownloadedExcel = IsDownloadedExcel;
        }
    }
}
