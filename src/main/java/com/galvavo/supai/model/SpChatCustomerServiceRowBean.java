package com.galvavo.supai.model;

/**
 * Holds one chat row with job id, number, title, a page-route code and a service type. Accessors
 * copy values straight in and out.
 */
public class SpChatCustomerServiceRowBean {

    /**
     * The accessors are isJobSender and setJobSender, so JavaBeans-style tools see a property
     * named "jobSender", while field-based tools see "IsJobSender".
     */
    private boolean IsJobSender;
    private int JobId;
    private String JobNo;
    private String JobTitle;
    /**
     * A plain int code that defaults to 0 when unset. Its values are not checked or enumerated
     * here.
     */
    private int PageRoute;
    private String ServiceType;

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

    public String getServiceType() {
        return ServiceType;
    }

    public boolean isJobSender() {
        return IsJobSender;
    }

    public void setJobId(int JobId) {
        this.JobId = JobId;
    }

    public void setJobNo(String JobNo) {
        this.JobNo = JobNo;
    }

    public void setJobSender(boolean JobSender) {
        IsJobSender = JobSender;
    }

    public void setJobTitle(String JobTitle) {
        this.JobTitle = JobTitle;
    }

    public void setPageRoute(int PageRoute) {
        this.PageRoute = PageRoute;
    }

    public void setServiceType(String ServiceType) {
        this.ServiceType = ServiceType;
    }
}
