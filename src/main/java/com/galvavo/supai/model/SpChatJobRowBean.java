package com.galvavo.supai.model;

/**
 * Describes one applicant row. It mixes capitalised fields with lower-case fields, and adds one
 * boolean flag that has its own accessors. Every accessor is a direct field read or write. The
 * numeric identifiers are ints that default to 0. Price and distance are strings, so nothing here
 * converts or compares them.
 */
public class SpChatJobRowBean {

    private String ApplyJobUser;

    private String AuthTag;

    private String Distance;

    private String GoodAtBrand;

    private String GoodAtProducts;

    private int JobId;

    private String WorkingYears;

    /**
     * Lower-case names, unlike the capitalised fields above. A name-based mapper sees these
     * spellings exactly as written.
     */
    private int accountId;

    private  int accountType;

    private int jobApplyOrderId;

    /**
     * Kept as a string, so the class does no rounding or arithmetic on it.
     */
    private String price;

    private String solution;


    public int getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    /**
     * Declared among the methods, but it is a normal instance field defaulting to false. The
     * isItemClick/setItemClick accessors expose it as property "itemClick".
     */
    private boolean isItemClick;

    public boolean isItemClick() {
        return isItemClick;
    }

    public void setItemClick(boolean itemClick) {
        isItemClick = itemClick;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getJobApplyOrderId() {
        return jobApplyOrderId;
    }

    public void setJobApplyOrderId(int jobApplyOrderId) {
        this.jobApplyOrderId = jobApplyOrderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getApplyJobUser() {
        return ApplyJobUser;
    }

    public String getAuthTag() {
        return AuthTag;
    }

    public String getDistance() {
        return Distance;
    }

    public String getGoodAtBrand() {
        return GoodAtBrand;
    }

    public String getGoodAtProducts() {
        return GoodAtProducts;
    }

    public int getJobId() {
        return JobId;
    }

    public String getWorkingYears() {
        return WorkingYears;
    }

    public void setApplyJobUser(String ApplyJobUser) {
        this.ApplyJobUser = ApplyJobUser;
    }

    public void setAuthTag(String AuthTag) {
        this.AuthTag = AuthTag;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }

    public void setGoodAtBrand(String GoodAtBrand) {
        this.GoodAtBrand = GoodAtBrand;
    }

    public void setGoodAtProducts(String GoodAtProducts) {
        this.GoodAtProducts = GoodAtProducts;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public void setWorkingYears(String WorkingYears) {
        this.WorkingYears = WorkingYears;
    }
}
