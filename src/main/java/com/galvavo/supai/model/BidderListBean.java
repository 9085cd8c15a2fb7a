/*
 * Describes one bidder entry: a job title, a group id, a handset flag as text, the bidder's
 * application order and account details. The nested records are held by reference and are null
 * until set. The account record in turn holds one work-experience record and two string lists, all
 * stored and returned as the very objects that were passed in.
 */
package com.galvavo.supai.model;

import java.util.List;

public class BidderListBean {

    private JobApplyOrderBean JobApplyOrder;
    private String JobTitle;
    private AccountBean Account;
    private String EasemobGroupId;
    /**
     * This is a String, not a boolean, and the bean does not interpret its content.
     */
    private String IsHandsetUp;

    public JobApplyOrderBean getJobApplyOrder() {
        return JobApplyOrder;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public AccountBean getAccount() {
        return Account;
    }

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public String getIsHandsetUp() {
        return IsHandsetUp;
    }

    public void setJobApplyOrder(JobApplyOrderBean JobApplyOrder) {
        this.JobApplyOrder = JobApplyOrder;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this.
     */
    public void setJobTitle(String title) {
        JobTitle = title;
    }

    public void setAccount(AccountBean Account) {
        this.Account = Account;
    }

    public void setEasemobGroupId(String EasemobGroupId) {
        this.EasemobGroupId = EasemobGroupId;
    }

    public void setIsHandsetUp(String IsHandsetUp) {
        this.IsHandsetUp = IsHandsetUp;
    }

    public static class JobApplyOrderBean {

        private int JobApplyOrderId;
        /**
         * Text only, with no numeric check applied.
         */
        private String TenderAmount;

        public int getJobApplyOrderId() {
            return JobApplyOrderId;
        }

        public String getTenderAmount() {
            return TenderAmount;
        }

        public void setJobApplyOrderId(int JobApplyOrderId) {
            this.JobApplyOrderId = JobApplyOrderId;
        }

        public void setTenderAmount(String TenderAmount) {
            this.TenderAmount = TenderAmount;
        }
    }

    public static class AccountBean {

        private int AccountId;
        private String AccountName;
        /**
         * The class assigns no meaning to its values, and it defaults to 0.
         */
        private int AccountType;
        private String AuthTag;
        private String HandSet;
        private String JobDistance;
        private int WorkYear;
        /**
         * Holds a single WorkExperienceListBean, not a collection, despite the type name.
         */
        private WorkExperienceListBean WorkExperience;
        /**
         * Both lists default to null rather than empty, so callers iterating them must null-check
         * first.
         */
        private List<String> BrandNameList;
        private List<String> ProductNameList;

        public int getAccountId() {
            return AccountId;
        }

        public String getAccountName() {
            return AccountName;
        }

        public int getAccountType() {
            return AccountType;
        }

        public String getAuthTag() {
            return AuthTag;
        }

        public String getHandSet() {
            return HandSet;
        }

        public String getJobDistance() {
            return JobDistance;
        }

        public int getWorkYear() {
            return WorkYear;
        }

        public WorkExperienceListBean getWorkExperience() {
            return WorkExperience;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's state.
         */
        public List<String> getBrandNameList() {
            return BrandNameList;
        }

        public List<String> getProductNameList() {
            return ProductNameList;
        }

        public void setAccountId(int AccountId) {
            this.AccountId = AccountId;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public void setAuthTag(String AuthTag) {
            this.AuthTag = AuthTag;
        }

        public void setHandSet(String HandSet) {
            this.HandSet = HandSet;
        }

        public void setJobDistance(String JobDistance) {
            this.JobDistance = JobDistance;
        }

        public void setWorkYear(int WorkYear) {
            this.WorkYear = WorkYear;
        }

        public void setWorkExperience(WorkExperienceListBean WorkExperience) {
            this.WorkExperience = WorkExperience;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes made by the
         * caller show up here. setProductNameList behaves the same way.
         */
        public void setBrandNameList(List<String> BrandNameList) {
            this.BrandNameList = BrandNameList;
        }

        public void setProductNameList(List<String> ProductNameList) {
            this.ProductNameList = ProductNameList;
        }

    }

    public static class WorkExperienceListBean {

        private String Description;
        private String Title;
        /**
         * No range check is applied, and it defaults to 0.
         */
        private int Year;

        public String getDescription() {
            return Description;
        }

        public String getTitle() {
            return Title;
        }

        public int getYear() {
            return Year;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setYear(int Year) {
            this.Year = Year;
        }
    }
}
