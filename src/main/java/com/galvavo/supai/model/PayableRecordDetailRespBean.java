/*
 * Holds the full detail of one payable record as plain mutable state: invoice amounts and dates,
 * tax and bank data, delivery contact, billing ids, linked job and order ids, and the submitting
 * account. Every field has a bare getter and setter with no checks or conversion, so whatever is
 * stored is returned unchanged. No constructor is declared, so Java supplies a public no-argument
 * one, and each field keeps its default value until its setter runs.
 */
package com.galvavo.supai.model;

public class PayableRecordDetailRespBean {

    /**
     * Field names start with capitals, and the accessor names repeat those exact spellings. A tool
     * that binds fields by name would use them as they stand, so renaming a field changes that
     * binding.
     */
    private String BankName;
    private String BankNo;
    private int BillingCompanyID;
    private int BillingUserID;
    private String CompanyAddress;
    private String CompanyPhone;
    private String Consignee;
    private String ConsigneePhone;
    private String ContentType;
    /**
     * Dates and times are kept as Strings, so their format is whatever the setter received.
     * Compare or sort them only after parsing, because string order need not match time order.
     */
    private String CreateTime;
    /**
     * This value, InvoiceStatus, InvoiceTitleType, IsDelete and UserAccountType are bare ints with
     * no range enforced here. 0 is both the default when unset and a value a caller may pass in.
     */
    private int EnterPriseProperty;
    private String FinishTime;
    private int ID;
    private String InvoiceConfirmDt;
    private String InvoiceContent;
    private String InvoiceDt;
    private String InvoiceMailAddress;
    /**
     * Money amounts, like ReceivedMoney and TaxPoint, are Strings, so no rounding or arithmetic
     * happens here. Parse them, for example with BigDecimal, before adding or comparing: as text,
     * "10.5" sorts before "9.75", which is the wrong numeric order.
     */
    private String InvoiceMoney;
    private String InvoiceNumber;
    private String InvoiceRemarks;
    private String InvoiceReturnPaymentsDt;
    private String InvoiceReturnPaymentsOpDt;
    private int InvoiceStatus;
    private int InvoiceTemplateId;
    private String InvoiceTitle;
    private int InvoiceTitleType;
    private int IsDelete;
    /**
     * These three flags are primitive booleans, so a value that was never set reads as false and
     * cannot be told apart from an explicit false.
     */
    private boolean IsDownloadedExcel;
    private boolean IsGkInvoice;
    private boolean IsVatInvoice;
    /**
     * JobCounts is stored separately from the id list in JobIds, and nothing here keeps the two
     * consistent. A caller that sets one must update the other itself.
     */
    private int JobCounts;
    /**
     * JobIds and OrderIds each pack ids into one String whose separator is not defined in this
     * class. Split them with the same separator the producer used.
     */
    private String JobIds;
    private String OrderIds;
    private String ReceivedMoney;
    private String RefuseReason;
    private String TaxNo;
    private String TaxPoint;
    private String UserAccountNo;
    private String UserAccountOrgName;
    private int UserAccountType;
    private String UserName;

    public String getBankName() {
        return BankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public int getBillingCompanyID() {
        return BillingCompanyID;
    }

    public int getBillingUserID() {
        return BillingUserID;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public String getCompanyPhone() {
        return CompanyPhone;
    }

    public String getConsignee() {
        return Consignee;
    }

    public String getConsigneePhone() {
        return ConsigneePhone;
    }

    public String getContentType() {
        return ContentType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getEnterPriseProperty() {
        return EnterPriseProperty;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public int getID() {
        return ID;
    }

    public String getInvoiceConfirmDt() {
        return InvoiceConfirmDt;
    }

    public String getInvoiceContent() {
        return InvoiceContent;
    }

    public String getInvoiceDt() {
        return InvoiceDt;
    }

    public String getInvoiceMailAddress() {
        return InvoiceMailAddress;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public String getInvoiceRemarks() {
        return InvoiceRemarks;
    }

    public String getInvoiceReturnPaymentsDt() {
        return InvoiceReturnPaymentsDt;
    }

    public String getInvoiceReturnPaymentsOpDt() {
        return InvoiceReturnPaymentsOpDt;
    }

    public int getInvoiceStatus() {
        return InvoiceStatus;
    }

    public int getInvoiceTemplateId() {
        return InvoiceTemplateId;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public int getInvoiceTitleType() {
        return InvoiceTitleType;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public int getJobCounts() {
        return JobCounts;
    }

    public String getJobIds() {
        return JobIds;
    }

    public String getOrderIds() {
        return OrderIds;
    }

    public String getReceivedMoney() {
        return ReceivedMoney;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public String getTaxNo() {
        return TaxNo;
    }

    public String getTaxPoint() {
        return TaxPoint;
    }

    public String getUserAccountNo() {
        return UserAccountNo;
    }

    public String getUserAccountOrgName() {
        return UserAccountOrgName;
    }

    public int getUserAccountType() {
        return UserAccountType;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Boolean getters take the form isIs plus the name, because the fields themselves already
     * start with Is. Code that finds accessors by JavaBeans naming derives the property name from
     * this method name.
     */
    public boolean isIsDownloadedExcel() {
        return IsDownloadedExcel;
    }

    public boolean isIsGkInvoice() {
        return IsGkInvoice;
    }

    public boolean isIsVatInvoice() {
        return IsVatInvoice;
    }

    /**
     * Each setter's parameter shadows the field of the same name, so the this. prefix is what
     * makes the assignment reach the field. Without it, the parameter would be assigned to itself
     * and the field would stay unchanged.
     */
    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }

    public void setBillingCompanyID(int BillingCompanyID) {
        this.BillingCompanyID = BillingCompanyID;
    }

    public void setBillingUserID(int BillingUserID) {
        this.BillingUserID = BillingUserID;
    }

    public void setCompanyAddress(String CompanyAddress) {
        this.CompanyAddress = CompanyAddress;
    }

    public void setCompanyPhone(String CompanyPhone) {
        this.CompanyPhone = CompanyPhone;
    }

    public void setConsignee(String Consignee) {
        this.Consignee = Consignee;
    }

    public void setConsigneePhone(String ConsigneePhone) {
        this.ConsigneePhone = ConsigneePhone;
    }

    public void setContentType(String ContentType) {
        this.ContentType = ContentType;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setEnterPriseProperty(int EnterPriseProperty) {
        this.EnterPriseProperty = EnterPriseProperty;
    }

    public void setFinishTime(String FinishTime) {
        this.FinishTime = FinishTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setInvoiceConfirmDt(String InvoiceConfirmDt) {
        this.InvoiceConfirmDt = InvoiceConfirmDt;
    }

    public void setInvoiceContent(String InvoiceContent) {
        this.InvoiceContent = InvoiceContent;
    }

    public void setInvoiceDt(String InvoiceDt) {
        this.InvoiceDt = InvoiceDt;
    }

    public void setInvoiceMailAddress(String InvoiceMailAddress) {
        this.InvoiceMailAddress = InvoiceMailAddress;
    }

    /**
     * The amount string is stored exactly as given, including null or an empty string. Nothing
     * trims it or validates its format.
     */
    public void setInvoiceMoney(String InvoiceMoney) {
        this.InvoiceMoney = InvoiceMoney;
    }

    public void setInvoiceNumber(String InvoiceNumber) {
        this.InvoiceNumber = InvoiceNumber;
    }

    public void setInvoiceRemarks(String InvoiceRemarks) {
        this.InvoiceRemarks = InvoiceRemarks;
    }

    public void setInvoiceReturnPaymentsDt(String InvoiceReturnPaymentsDt) {
        this.InvoiceReturnPaymentsDt = InvoiceReturnPaymentsDt;
    }

    public void setInvoiceReturnPaymentsOpDt(String InvoiceReturnPaymentsOpDt) {
        this.InvoiceReturnPaymentsOpDt = InvoiceReturnPaymentsOpDt;
    }

    public void setInvoiceStatus(int InvoiceStatus) {
        this.InvoiceStatus = InvoiceStatus;
    }

    public void setInvoiceTemplateId(int InvoiceTemplateId) {
        this.InvoiceTemplateId = InvoiceTemplateId;
    }

    public void setInvoiceTitle(String InvoiceTitle) {
        this.InvoiceTitle = InvoiceTitle;
    }

    public void setInvoiceTitleType(int InvoiceTitleType) {
        this.InvoiceTitleType = InvoiceTitleType;
    }

    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    public void setIsDownloadedExcel(boolean IsDownloadedExcel) {
        this.IsDownloadedExcel = IsDownloadedExcel;
    }

    public void setIsGkInvoice(boolean IsGkInvoice) {
        this.IsGkInvoice = IsGkInvoice;
    }

    public void setIsVatInvoice(boolean IsVatInvoice) {
        this.IsVatInvoice = IsVatInvoice;
    }

    public void setJobCounts(int JobCounts) {
        this.JobCounts = JobCounts;
    }

    public void setJobIds(String JobIds) {
        this.JobIds = JobIds;
    }

    public void setOrderIds(String OrderIds) {
        this.OrderIds = OrderIds;
    }

    public void setReceivedMoney(String ReceivedMoney) {
        this.ReceivedMoney = ReceivedMoney;
    }

    public void setRefuseReason(String RefuseReason) {
        this.RefuseReason = RefuseReason;
    }

    public void setTaxNo(String TaxNo) {
        this.TaxNo = TaxNo;
    }

    public void setTaxPoint(String TaxPoint) {
        this.TaxPoint = TaxPoint;
    }

    public void setUserAccountNo(String UserAccountNo) {
        this.UserAccountNo = UserAccountNo;
    }

    public void setUserAccountOrgName(String UserAccountOrgName) {
        this.UserAccountOrgName = UserAccountOrgName;
    }

    public void setUserAccountType(int UserAccountType) {
        this.UserAccountType = UserAccountType;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
