/*
 * Holds a flat record of 50 private fields, each with one public getter and one public setter, and
 * no other logic. Each setter stores its argument as given and each getter returns the stored
 * value, so nothing is computed, validated or cross-checked between fields. Callers fill an
 * instance through the setters in any order and read it back later. Fields that are never set keep
 * Java defaults: Strings read null, ints 0, doubles 0.0 and booleans false.
 */
package com.galvavo.supai.model;

/**
 * Only the implicit no-argument constructor exists. There is no equals or hashCode override, so
 * two instances holding identical values are still unequal under equals.
 */
public class Bean1 {

    /**
     * Field names start with a capital letter, but JavaBeans introspection derives property names
     * from the accessors. A tool that binds by field name sees AdminUserId, while one that binds
     * through getAdminUserId sees adminUserId.
     */
    private int AdminUserId;
    /**
     * Time values such as this one are kept as plain Strings. No parsing or format check happens,
     * so any text or null is stored unchanged.
     */
    private String ApplyTimeStr;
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
     * CreateTime, FinishTime and the other time-like fields are independent Strings. No ordering
     * between them is enforced, so FinishTime may hold text that reads earlier than CreateTime.
     */
    private String CreateTime;
    private int EnterPriseProperty;
    private String FinishTime;
    private int ID;
    private String InvoiceConfirmDt;
    private String InvoiceContent;
    private int InvoiceContentType;
    private String InvoiceDt;
    private String InvoiceMailAddress;
    /**
     * Defaults to 0.0 when never set, so an unset amount cannot be told apart from a real zero
     * amount.
     */
    private double InvoiceMoney;
    private String InvoiceNumber;
    private String InvoiceRemarks;
    private String InvoiceReturnPaymentsDt;
    private String InvoiceReturnPaymentsOpDt;
    private int InvoiceStatus;
    private int InvoiceTemplateId;
    private String InvoiceTitle;
    private int InvoiceTitleType;
    /**
     * This is an int, unlike the four Is fields below, which are booleans. Any int value is
     * accepted, not only 0 and 1.
     */
    private int IsDelete;
    /**
     * These boolean flags default to false, so a false value may mean either "set to false" or
     * "never set".
     */
    private boolean IsDownloadedExcel;
    private boolean IsEInvoice;
    private boolean IsGkInvoice;
    private boolean IsVatInvoice;
    /**
     * Kept separately from JobIds. Nothing in the class keeps this count in step with the ids held
     * in that text.
     */
    private int JobCounts;
    /**
     * JobIds, NoteIds and OrderIds are each one String. The bean does no splitting or parsing, so
     * any separator convention lives with the code that fills or reads them.
     */
    private String JobIds;
    private String NoteIds;
    private String OrderIds;
    private String OrdersRemark;
    private String ReInvoiceTime;
    /**
     * Independent of InvoiceMoney. No check ties the received amount to the invoiced amount or to
     * ReceivedMoneyType.
     */
    private double ReceivedMoney;
    private int ReceivedMoneyType;
    private String RefuseReason;
    private String Specifications;
    private String TaxNo;
    /**
     * Any double is accepted, including negative values and NaN.
     */
    private double TaxPoint;
    private String UserAccountNo;
    private String UserAccountOrgName;
    private int UserAccountType;
    private String UserName;

    /**
     * Getters return the fields directly with no derivation. For int, double and boolean fields
     * the caller receives a copy of the value.
     */
    public int getAdminUserId() {
        return AdminUserId;
    }

    public String getApplyTimeStr() {
        return ApplyTimeStr;
    }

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

    public int getInvoiceContentType() {
        return InvoiceContentType;
    }

    public String getInvoiceDt() {
        return InvoiceDt;
    }

    public String getInvoiceMailAddress() {
        return InvoiceMailAddress;
    }

    /**
     * Returns the raw double with no rounding or formatting applied.
     */
    public double getInvoiceMoney() {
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

    /**
     * Uses the get prefix for a boolean. JavaBeans introspection accepts this and names the
     * property isDownloadedExcel, not downloadedExcel. The same applies to the three getIs getters
     * below.
     */
    public boolean getIsDownloadedExcel() {
        return IsDownloadedExcel;
    }

    public boolean getIsEInvoice() {
        return IsEInvoice;
    }

    public boolean getIsGkInvoice() {
        return IsGkInvoice;
    }

    public boolean getIsVatInvoice() {
        return IsVatInvoice;
    }

    public int getJobCounts() {
        return JobCounts;
    }

    public String getJobIds() {
        return JobIds;
    }

    public String getNoteIds() {
        return NoteIds;
    }

    public String getOrderIds() {
        return OrderIds;
    }

    public String getOrdersRemark() {
        return OrdersRemark;
    }

    public String getReInvoiceTime() {
        return ReInvoiceTime;
    }

    public double getReceivedMoney() {
        return ReceivedMoney;
    }

    public int getReceivedMoneyType() {
        return ReceivedMoneyType;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public String getTaxNo() {
        return TaxNo;
    }

    public double getTaxPoint() {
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
     * Each setter replaces only its own field and performs no validation. Calling one setter never
     * changes another field.
     */
    public void setAdminUserId(int AdminUserId) {
        this.AdminUserId = AdminUserId;
    }

    public void setApplyTimeStr(String ApplyTimeStr) {
        this.ApplyTimeStr = ApplyTimeStr;
    }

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

    /**
     * No uniqueness or sign check is made on the value.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public void setInvoiceConfirmDt(String InvoiceConfirmDt) {
        this.InvoiceConfirmDt = InvoiceConfirmDt;
    }

    public void setInvoiceContent(String InvoiceContent) {
        this.InvoiceContent = InvoiceContent;
    }

    public void setInvoiceContentType(int InvoiceContentType) {
        this.InvoiceContentType = InvoiceContentType;
    }

    public void setInvoiceDt(String InvoiceDt) {
        this.InvoiceDt = InvoiceDt;
    }

    public void setInvoiceMailAddress(String InvoiceMailAddress) {
        this.InvoiceMailAddress = InvoiceMailAddress;
    }

    public void setInvoiceMoney(double InvoiceMoney) {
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

    /**
     * Any int is stored, including negative values.
     */
    public void setIsDelete(int IsDelete) {
        this.IsDelete = IsDelete;
    }

    /**
     * Pairs with getIsDownloadedExcel to form the read-write property isDownloadedExcel.
     */
    public void setIsDownloadedExcel(boolean IsDownloadedExcel) {
        this.IsDownloadedExcel = IsDownloadedExcel;
    }

    public void setIsEInvoice(boolean IsEInvoice) {
        this.IsEInvoice = IsEInvoice;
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

    public void setNoteIds(String NoteIds) {
        this.NoteIds = NoteIds;
    }

    public void setOrderIds(String OrderIds) {
        this.OrderIds = OrderIds;
    }

    public void setOrdersRemark(String OrdersRemark) {
        this.OrdersRemark = OrdersRemark;
    }

    public void setReInvoiceTime(String ReInvoiceTime) {
        this.ReInvoiceTime = ReInvoiceTime;
    }

    public void setReceivedMoney(double ReceivedMoney) {
        this.ReceivedMoney = ReceivedMoney;
    }

    public void setReceivedMoneyType(int ReceivedMoneyType) {
        this.ReceivedMoneyType = ReceivedMoneyType;
    }

    public void setRefuseReason(String RefuseReason) {
        this.RefuseReason = RefuseReason;
    }

    public void setSpecifications(String Specifications) {
        this.Specifications = Specifications;
    }

    public void setTaxNo(String TaxNo) {
        this.TaxNo = TaxNo;
    }

    /**
     * Stored without range checking, in the same way as the money setters above.
     */
    public void setTaxPoint(double TaxPoint) {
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

    /**
     * A null argument is stored like any other value, and getUserName then returns null.
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
