/*
 * Holds one job entry of an engineer's work calendar: city and province names, a job id, number
 * and title, start and end dates kept as plain strings, and an int route value. It only stores
 * what its setters are given and parses, validates or computes nothing. An unset instance returns
 * null for every string and 0 for both ints.
 */
package com.galvavo.supai.model;

/**
 * 类描述：工作日历bean
 * 工程师工作日历
 */

public class EngineerWorkCalendarBean {

    private String CityName;
    private String ExecEndDate;
    private String ExecStartDate;
    private int JobId;
    private String JobNo;
    private String JobTitle;
    private int PageRoute;
    private String ProvinceName;

    public String getCityName() {
        return CityName;
    }

    public String getExecEndDate() {
        return ExecEndDate;
    }

    public String getExecStartDate() {
        return ExecStartDate;
    }

    public int getJobId() {
        return JobId;
    }

    public String getJobNo() {
        return JobNo;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public int getPageRoute() {
        return PageRoute;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setExecEndDate(String execEndDate) {
        ExecEndDate = execEndDate;
    }

    public void setExecStartDate(String execStartDate) {
        ExecStartDate = execStartDate;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    public void setJobNo(String jobNo) {
        JobNo = jobNo;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    /**
     * The parameter has exactly the field's name, so this. is required; without it the assignment
     * would copy the parameter onto itself and leave the field unchanged.
     */
    public void setPageRoute(int PageRoute) {
        this.PageRoute = PageRoute;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }
}
