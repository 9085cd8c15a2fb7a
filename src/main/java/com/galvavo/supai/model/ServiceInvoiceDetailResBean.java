/*
 * Models the response for one invoice's full details: Result and Message at the top, and a Data
 * object that wraps a single Invoice record. The Invoice record carries buyer, bank, tax, mailing,
 * consignee, applicant and review fields, all held as given with no parsing or validation. Values
 * that may need arithmetic, such as the money amount, are kept as strings, while type codes are
 * ints that default to 0. Callers walk getData(), then getInvoice(), then the field, checking each
 * level for null.
 */
package com.galvavo.supai.model;

public class ServiceInvoiceDetailResBean {

    /**
     * Null until set; nothing creates a default DataBean.
     */
    private DataBean Data;
    private String Message;
    /**
     * Defaults to 0 when never set; this class gives the value no meaning of its own.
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

    public void setData(DataBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    /**
     * Wrapper whose only content is the Invoice record; it adds no fields of its own.
     */
    public static class DataBean {

        private InvoiceBean Invoice;

        public InvoiceBean getInvoice() {
            return Invoice;
        }

        public void setInvoice(InvoiceBean Invoice) {
            this.Invoice = Invoice;
        }

        /**
         * Flat record of every invoice detail field. Strings default to null, ints to 0 and the
         * boolean to false, so an unset code cannot be told apart from a real 0.
         */
        public static class InvoiceBean {

            private String CompanyPhone;
            private String CompanyAddress;
            /**
             * Read and written through two accessor pairs, isIsVatInvoice/setIsVatInvoice and
             * isVatInvoice/setVatInvoice. Both pairs share this one field, so a value set through
             * either is seen by both getters.
             */
            private boolean IsVatInvoice;
            /**
             * Integer content type code; it defaults to 0 and is not checked against any range
             * here.
             */
            private int InvoiceContentType;
            private String InvoiceContent;
            /**
             * The mailing address is separate from Consignee and ConsigneePhone further down; none
             * of them is checked for format.
             */
            private String InvoiceMailAddress;
            private String BankName;
            private String BankNo;
            private String TaxNo;
            /**
             * Kept as text, so any rate it holds must be parsed by the caller before use.
             */
            private String TaxPoint;
            private String Specifications;
            private String InvoiceTitle;
            /**
             * Title type code, an int defaulting to 0; the class does not map it to a label.
             */
            private int InvoiceTitleType;
            private String InvoiceRemarks;
            /**
             * Amount as text, with no rounding or format enforced; parse it before summing or
             * comparing.
             */
            private String InvoiceMoney;
            /**
             * InvoiceDt and InvoiceDtStr are separate strings, and nothing here keeps them in
             * step: setting one does not update the other.
             */
            private String InvoiceDt;
            /**
             * UserType and EnterPriseProperty are int codes that default to 0, with no mapping in
             * this class.
             */
            private int UserType;
            private String Consignee;
            private String ConsigneePhone;
            private int EnterPriseProperty;
            private String UserName;
            private String UserAccountNo;
            /**
             * Review rejection text; it is null when unset, so check before displaying it.
             */
            private String RefuseReason;
            private String InvoiceDtStr;
            private String InvoiceNumber;
            /**
             * ApplyTime and ApplyTimeStr are independent strings, like the invoice date pair
             * above; each is set on its own.
             */
            private String ApplyTime;
            private String ApplyTimeStr;
            private String UserAccountOrgName;

            public String getCompanyPhone() {
                return CompanyPhone;
            }

            public String getCompanyAddress() {
                return CompanyAddress;
            }

            /**
             * Returns the same field as isVatInvoice() below.
             */
            public boolean isIsVatInvoice() {
                return IsVatInvoice;
            }

            public int getInvoiceContentType() {
                return InvoiceContentType;
            }

            public String getInvoiceContent() {
                return InvoiceContent;
            }

            public String getInvoiceMailAddress() {
                return InvoiceMailAddress;
            }

            public String getBankName() {
                return BankName;
            }

            public String getBankNo() {
                return BankNo;
            }

            public String getTaxNo() {
                return TaxNo;
            }

            public String getTaxPoint() {
                return TaxPoint;
            }

            public String getSpecifications() {
                return Specifications;
            }

            public String getInvoiceTitle() {
                return InvoiceTitle;
            }

            public int getInvoiceTitleType() {
                return InvoiceTitleType;
            }

            public String getInvoiceRemarks() {
                return InvoiceRemarks;
            }

            public String getInvoiceMoney() {
                return InvoiceMoney;
            }

            public String getInvoiceDt() {
                return InvoiceDt;
            }

            public int getUserType() {
                return UserType;
            }

            public String getConsignee() {
                return Consignee;
            }

            public String getConsigneePhone() {
                return ConsigneePhone;
            }

            public int getEnterPriseProperty() {
                return EnterPriseProperty;
            }

            public String getUserName() {
                return UserName;
            }

            public String getUserAccountNo() {
                return UserAccountNo;
            }

            public String getRefuseReason() {
                return RefuseReason;
            }

            public String getInvoiceDtStr() {
                return InvoiceDtStr;
            }

            public String getInvoiceNumber() {
                return InvoiceNumber;
            }

            public String getApplyTime() {
                return ApplyTime;
            }

            public String getApplyTimeStr() {
                return ApplyTimeStr;
            }

            public String getUserAccountOrgName() {
                return UserAccountOrgName;
            }

            public void setCompanyPhone(String CompanyPhone) {
                this.CompanyPhone = CompanyPhone;
            }

            public void setCompanyAddress(String CompanyAddress) {
                this.CompanyAddress = CompanyAddress;
            }

            /**
             * Writes the same field as setVatInvoice(); whichever of the two is called last wins.
             */
            public void setIsVatInvoice(boolean IsVatInvoice) {
                this.IsVatInvoice = IsVatInvoice;
            }

            public void setInvoiceContentType(int InvoiceContentType) {
                this.InvoiceContentType = InvoiceContentType;
            }

            public void setInvoiceContent(String InvoiceContent) {
                this.InvoiceContent = InvoiceContent;
            }

            public void setInvoiceMailAddress(String InvoiceMailAddress) {
                this.InvoiceMailAddress = InvoiceMailAddress;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public void setBankNo(String BankNo) {
                this.BankNo = BankNo;
            }

            public void setTaxNo(String TaxNo) {
                this.TaxNo = TaxNo;
            }

            public void setTaxPoint(String TaxPoint) {
                this.TaxPoint = TaxPoint;
            }

            public void setSpecifications(String Specifications) {
                this.Specifications = Specifications;
            }

            public void setInvoiceTitle(String InvoiceTitle) {
                this.InvoiceTitle = InvoiceTitle;
            }

            public void setInvoiceTitleType(int InvoiceTitleType) {
                this.InvoiceTitleType = InvoiceTitleType;
            }

            public void setInvoiceRemarks(String InvoiceRemarks) {
                this.InvoiceRemarks = InvoiceRemarks;
            }

            public void setInvoiceMoney(String InvoiceMoney) {
                this.InvoiceMoney = InvoiceMoney;
            }

            public void setInvoiceDt(String InvoiceDt) {
                this.InvoiceDt = InvoiceDt;
            }

            public void setUserType(int UserType) {
                this.UserType = UserType;
            }

            public void setConsignee(String Consignee) {
                this.Consignee = Consignee;
            }

            public void setConsigneePhone(String ConsigneePhone) {
                this.ConsigneePhone = ConsigneePhone;
            }

            public void setEnterPriseProperty(int EnterPriseProperty) {
                this.EnterPriseProperty = EnterPriseProperty;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }

            public void setUserAccountNo(String UserAccountNo) {
                this.UserAccountNo = UserAccountNo;
            }

            public void setRefuseReason(String RefuseReason) {
                this.RefuseReason = RefuseReason;
            }

            public void setInvoiceDtStr(String InvoiceDtStr) {
                this.InvoiceDtStr = InvoiceDtStr;
            }

            public void setInvoiceNumber(String InvoiceNumber) {
                this.InvoiceNumber = InvoiceNumber;
            }

            public void setApplyTime(String ApplyTime) {
                this.ApplyTime = ApplyTime;
            }

            public void setApplyTimeStr(String ApplyTimeStr) {
                this.ApplyTimeStr = ApplyTimeStr;
            }

            public void setUserAccountOrgName(String UserAccountOrgName) {
                this.UserAccountOrgName = UserAccountOrgName;
            }

            /**
             * Second getter for IsVatInvoice, always equal in result to isIsVatInvoice().
             */
            public boolean isVatInvoice() {
                return IsVatInvoice;
            }

            /**
             * Second setter for IsVatInvoice. For example, setIsVatInvoice(true) followed by
             * setVatInvoice(false) leaves both getters returning false.
             */
            public void setVatInvoice(boolean vatInvoice) {
                IsVatInvoice = vatInvoice;
            }
        }
    }
}
