/*
 * Collects the details of one invoice application. It covers the jobs and orders involved (as
 * JobIds and OrderIds strings), money figures as text, title, tax and bank details, consignee and
 * mail details, status codes, timestamps held as strings, and several boolean flags. Every member
 * is a plain field whose getter and setter store and return values unchanged, so no status
 * transition, sum or format is checked here. Field declarations are spread between the methods;
 * Java resolves fields regardless of their position, so moving them changes nothing at run time.
 */
package com.galvavo.supai.model;

public class ApplyPayableInvoiceBean {

    /**
     * JobIds and OrderIds are single strings rather than lists, so any splitting into separate ids
     * happens outside this class. Empty or null values pass through untouched.
     */
    private String JobIds;
    private String OrderIds;
    private String Specifications;
    /**
     * InvoiceMoney and ReceivedMoney are text, so comparing them or working out a balance requires
     * parsing first. No check ties ReceivedMoney to InvoiceMoney.
     */
    private String InvoiceMoney;
    private String UserName;
    private String UserAccountNo;
    private String UserAccountOrgName;
    private String InvoiceTitle;
    /**
     * CreateTime is a string, as are FinishTime, InvoiceDt, InvoiceConfirmDt,
     * InvoiceReturnPaymentsDt and InvoiceReturnPaymentsOpDt. Sorting any of them as times
     * therefore depends on their text format.
     */
    private String CreateTime;
    private String ReceivedMoney;
    private String InvoiceNumber;
    /**
     * InvoiceStatus is a bare int code. Any value is accepted and returned as is, including 0
     * before a setter runs.
     */
    private int InvoiceStatus;
    private String InvoiceReturnPaymentsDt;
    private String ContentType;

    /**
     * Reads BillingCompanyID, which is declared further down the class. Like BillingUserID and
     * EnterPriseProperty, it defaults to 0.
     */
    public int getBillingCompanyID() {
        return BillingCompanyID;
    }

    /**
     * Assigns without this because the parameter name differs from the field only in the case of
     * its first letter.
     */
    public void setBillingCompanyID(int billingCompanyID) {
        BillingCompanyID = billingCompanyID;
    }

    public int getBillingUserID() {
        return BillingUserID;
    }

    public void setBillingUserID(int billingUserID) {
        BillingUserID = billingUserID;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getEnterPriseProperty() {
        return EnterPriseProperty;
    }

    public void setEnterPriseProperty(int enterPriseProperty) {
        EnterPriseProperty = enterPriseProperty;
    }

    public String getFinishTime() {
        return FinishTime;
    }

    public void setFinishTime(String finishTime) {
        FinishTime = finishTime;
    }

    public int getID() {
        return ID;
    }

    /**
     * Here the parameter has exactly the field's name, so this.ID is required. Without it, the
     * parameter would be assigned to itself and the field would stay at 0.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getInvoiceConfirmDt() {
        return InvoiceConfirmDt;
    }

    public void setInvoiceConfirmDt(String invoiceConfirmDt) {
        InvoiceConfirmDt = invoiceConfirmDt;
    }

    public String getInvoiceContent() {
        return InvoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        InvoiceContent = invoiceContent;
    }

    public int getInvoiceContentType() {
        return InvoiceContentType;
    }

    public void setInvoiceContentType(int invoiceContentType) {
        InvoiceContentType = invoiceContentType;
    }

    public String getInvoiceDt() {
        return InvoiceDt;
    }

    public void setInvoiceDt(String invoiceDt) {
        InvoiceDt = invoiceDt;
    }

    public String getInvoiceMailAddress() {
        return InvoiceMailAddress;
    }

    public void setInvoiceMailAddress(String invoiceMailAddress) {
        InvoiceMailAddress = invoiceMailAddress;
    }

    public int getInvoiceTemplateId() {
        return InvoiceTemplateId;
    }

    public void setInvoiceTemplateId(int invoiceTemplateId) {
        InvoiceTemplateId = invoiceTemplateId;
    }

    public int getInvoiceTitleType() {
        return InvoiceTitleType;
    }

    public void setInvoiceTitleType(int invoiceTitleType) {
        InvoiceTitleType = invoiceTitleType;
    }

    /**
     * IsDelete is stored as an int rather than a boolean, so any code testing it must compare
     * numbers.
     */
    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    /**
     * JobCounts is independent of JobIds; changing either one never recounts the other.
     */
    public int getJobCounts() {
        return JobCounts;
    }

    public void setJobCounts(int jobCounts) {
        JobCounts = jobCounts;
    }

    public String getConsignee() {
        return Consignee;
    }

    public void setConsignee(String consignee) {
        Consignee = consignee;
    }

    /**
     * Consignee and ConsigneePhone are declared after their accessors. This has no effect on
     * initialization, because both fields have no initializer and start null.
     */
    private String Consignee;

    public String getConsigneePhone() {
        return ConsigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        ConsigneePhone = consigneePhone;
    }

    private String ConsigneePhone;
    private String CompanyPhone;

    /**
     * The three int fields declared here default to 0 until they are set.
     */
    private int BillingCompanyID;
    private int BillingUserID;
    private int EnterPriseProperty;

    public String getCompanyPhone() {
        return CompanyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        CompanyPhone = companyPhone;
    }

    public String getCompanyAddress() {
        return CompanyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        CompanyAddress = companyAddress;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    private String CompanyAddress;
    private String BankName;
    private String BankNo;

    /**
     * These boolean accessors repeat the Is prefix of their fields, giving isIsGkInvoice,
     * isIsVatInvoice and isIsDownloadedExcel. Code that finds properties by accessor name needs
     * these exact spellings.
     */
    public boolean isIsGkInvoice() {
        return IsGkInvoice;
    }

    public void setIsGkInvoice(boolean isGkInvoice) {
        IsGkInvoice = isGkInvoice;
    }

    public boolean isIsVatInvoice() {
        return IsVatInvoice;
    }

    public void setIsVatInvoice(boolean isVatInvoice) {
        IsVatInvoice = isVatInvoice;
    }

    /**
     * All three flags start false, so a freshly built bean reports IsDownloadedExcel, IsGkInvoice
     * and IsVatInvoice as false.
     */
    private boolean IsDownloadedExcel;
    private boolean IsGkInvoice;
    private boolean IsVatInvoice;

    public boolean isIsDownloadedExcel() {
        return IsDownloadedExcel;
    }

    public void setIsDownloadedExcel(boolean isDownloadedExcel) {
        IsDownloadedExcel = isDownloadedExcel;
    }

    private int ID;
    private String FinishTime;
    private int IsDelete;
    private String InvoiceConfirmDt;
    private String InvoiceContent;
    private int InvoiceContentType;
    private String InvoiceDt;
    private String InvoiceMailAddress;
    private int InvoiceTemplateId;
    private int InvoiceTitleType;
    private int JobCounts;

    /**
     * TaxNo and TaxPoint are strings, so a TaxPoint used in a calculation must be parsed first. No
     * format check applies.
     */
    public String getTaxNo() {
        return TaxNo;
    }

    public void setTaxNo(String taxNo) {
        TaxNo = taxNo;
    }

    private String TaxNo;

    public String getInvoiceRemarks() {
        return InvoiceRemarks;
    }

    public void setInvoiceRemarks(String invoiceRemarks) {
        InvoiceRemarks = invoiceRemarks;
    }

    public String getTaxPoint() {
        return TaxPoint;
    }

    public void setTaxPoint(String taxPoint) {
        TaxPoint = taxPoint;
    }

    private String InvoiceRemarks;
    private String TaxPoint;

    public int getUserAccountType() {
        return UserAccountType;
    }

    public void setUserAccountType(int userAccountType) {
        UserAccountType = userAccountType;
    }

    private int UserAccountType;

    /**
     * RefuseReason is kept alongside InvoiceStatus with no link between them; setting one neither
     * clears nor requires the other.
     */
    public String getRefuseReason() {
        return RefuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        RefuseReason = refuseReason;
    }

    private String RefuseReason;

    public String getInvoiceReturnPaymentsOpDt() {
        return InvoiceReturnPaymentsOpDt;
    }

    public void setInvoiceReturnPaymentsOpDt(String invoiceReturnPaymentsOpDt) {
        InvoiceReturnPaymentsOpDt = invoiceReturnPaymentsOpDt;
    }

    private String InvoiceReturnPaymentsOpDt;

    public String getJobIds() {
        return JobIds;
    }

    public void setJobIds(String jobIds) {
        JobIds = jobIds;
    }

    public String getOrderIds() {
        return OrderIds;
    }

    public void setOrderIds(String orderIds) {
        OrderIds = orderIds;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public String getInvoiceMoney() {
        return InvoiceMoney;
    }

    public void setInvoiceMoney(String invoiceMoney) {
        InvoiceMoney = invoiceMoney;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserAccountNo() {
        return UserAccountNo;
    }

    public void setUserAccountNo(String userAccountNo) {
        UserAccountNo = userAccountNo;
    }

    public String getUserAccountOrgName() {
        return UserAccountOrgName;
    }

    public void setUserAccountOrgName(String userAccountOrgName) {
        UserAccountOrgName = userAccountOrgName;
    }

    public String getInvoiceTitle() {
        return InvoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        InvoiceTitle = invoiceTitle;
    }

    public String getReceivedMoney() {
        return ReceivedMoney;
    }

    public void setReceivedMoney(String receivedMoney) {
        ReceivedMoney = receivedMoney;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public int getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }

    public String getInvoiceReturnPaymentsDt() {
        return InvoiceReturnPaymentsDt;
    }

    public void setInvoiceReturnPaymentsDt(String invoiceReturnPaymentsDt) {
        InvoiceReturnPaymentsDt = invoiceReturnPaymentsDt;
    }
}
