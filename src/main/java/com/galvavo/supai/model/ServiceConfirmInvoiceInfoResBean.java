/*
 * Models the response for confirming invoice details: a Result code and a Message at the top, and
 * a Data object holding one account record and one invoice record. Data is reached only downward
 * through getters, and nothing is validated or derived. A missing Data, Account or Invoice
 * therefore stays null, and callers must check before reading nested fields.
 */
package com.galvavo.supai.model;

/**
 * 确认开票信息
 */
public class ServiceConfirmInvoiceInfoResBean {

    /**
     * Null until set, so a chain such as getData().getInvoice() needs a null check at each step.
     */
    private DataBean Data;
    private String Message;
    /**
     * A primitive int, so an absent value reads as 0 rather than null; this class gives the code
     * no meaning of its own.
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
     * Groups the account and invoice records; either may be null independently of the other.
     */
    public static class DataBean {

        private AccountBean Account;
        private InvoiceBean Invoice;

        public AccountBean getAccount() {
            return Account;
        }

        public InvoiceBean getInvoice() {
            return Invoice;
        }

        public void setAccount(AccountBean Account) {
            this.Account = Account;
        }

        public void setInvoice(InvoiceBean Invoice) {
            this.Invoice = Invoice;
        }

        /**
         * Account record: AccountId and EnterPriseProperty are ints that default to 0, while the
         * company name, bank name and account number are strings that default to null.
         */
        public static class AccountBean {

            private int EnterPriseProperty;
            private String CompanyName;
            private String AccountNo;
            private String BankName;
            private int AccountId;

            public int getEnterPriseProperty() {
                return EnterPriseProperty;
            }

            public String getCompanyName() {
                return CompanyName;
            }

            public String getAccountNo() {
                return AccountNo;
            }

            public String getBankName() {
                return BankName;
            }

            public int getAccountId() {
                return AccountId;
            }

            public void setEnterPriseProperty(int EnterPriseProperty) {
                this.EnterPriseProperty = EnterPriseProperty;
            }

            public void setCompanyName(String CompanyName) {
                this.CompanyName = CompanyName;
            }

            public void setAccountNo(String AccountNo) {
                this.AccountNo = AccountNo;
            }

            public void setBankName(String BankName) {
                this.BankName = BankName;
            }

            public void setAccountId(int AccountId) {
                this.AccountId = AccountId;
            }
        }

        /**
         * Invoice record whose three fields are all strings, so the amount and time arrive as
         * preformatted text and must be parsed before any arithmetic or comparison.
         */
        public static class InvoiceBean {
            /**
             * InvoiceMoney :
             * InvoiceContent : 电子配件、陶瓷杯、无人机
             * InvoiceDtStr : 2019-07-10 16:05
             */

            private String InvoiceMoney;
            private String InvoiceContent;
            private String InvoiceDtStr;

            public String getInvoiceMoney() {
                return InvoiceMoney;
            }

            public String getInvoiceContent() {
                return InvoiceContent;
            }

            public String getInvoiceDtStr() {
                return InvoiceDtStr;
            }

            public void setInvoiceMoney(String InvoiceMoney) {
                this.InvoiceMoney = InvoiceMoney;
            }

            public void setInvoiceContent(String InvoiceContent) {
                this.InvoiceContent = InvoiceContent;
            }

            public void setInvoiceDtStr(String InvoiceDtStr) {
                this.InvoiceDtStr = InvoiceDtStr;
            }
        }
    }
}
