/*
 * Holds one success case as plain data: case and job ids, a job title, a price, province and city
 * names and an image url. Getters and setters store and return values with no checks. Unset ints
 * are 0 and unset strings are null.
 */
package com.galvavo.supai.model;

public class HomeSuccessCaseBean {

    /**
     * CaseId and JobId are separate ints. Nothing here ties a case to its job beyond storing both.
     */
    private int CaseId;
    private String CityName;
    private String ImgUrl;
    private int JobId;
    private String JobTitle;
    /**
     * The price is kept as a string, so numeric comparison needs parsing, and nothing checks its
     * format.
     */
    private String MaxPrice;
    private String ProvinceName;

    public int getCaseId() {
        return CaseId;
    }

    public void setCaseId(int CaseId) {
        this.CaseId = CaseId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public int getJobId() {
        return JobId;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String MaxPrice) {
        this.MaxPrice = MaxPrice;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }
}
