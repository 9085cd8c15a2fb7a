/*
 * Holds one job entry as a plain mutable record, with a getter and a setter for each of its twelve
 * fields and no logic of its own. Nothing is checked or converted, so an unset object reports null
 * strings, 0 for JobId and JobType, and false for every flag.
 */
package com.galvavo.supai.model;

public class HomeLiveBean{
    /**
     * Amount, MinPrice, MaxPrice and JobDistance are kept as text, so nothing here parses them or
     * keeps MinPrice at or below MaxPrice.
     */
    private String Amount;
    private String CityName;
    private String JobDistance;
    private int JobId;
    private String JobTitle;
    private int JobType;
    private String MaxPrice;
    private String MinPrice;
    private String ProvinceName;
    private boolean IsProjectJob;
    private boolean IsTop;
    private boolean IsUrgent;

    public String getAmount() {
        return Amount;
    }

    public String getCityName() {
        return CityName;
    }

    public String getJobDistance() {
        return JobDistance;
    }

    public int getJobId() {
        return JobId;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public int getJobType() {
        return JobType;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    /**
     * The boolean accessors drop the Is prefix of their fields: isProjectJob reads IsProjectJob
     * and setProjectJob writes it, and the same holds for Top and Urgent.
     */
    public boolean isProjectJob() {
        return IsProjectJob;
    }

    public boolean isTop() {
        return IsTop;
    }

    public boolean isUrgent() {
        return IsUrgent;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setJobDistance(String jobDistance) {
        JobDistance = jobDistance;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public void setJobType(int jobType) {
        JobType = jobType;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public void setProjectJob(boolean projectJob) {
        IsProjectJob = projectJob;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setTop(boolean top) {
        IsTop = top;
    }

    public void setUrgent(boolean urgent) {
        IsUrgent = urgent;
    }
}
