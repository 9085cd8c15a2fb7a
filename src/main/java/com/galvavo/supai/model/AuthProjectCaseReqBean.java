/*
 * Holds one project case: company and project names, industry and service-type ids, the project
 * year as an int and a free-text service description. Values are stored as given, with no range
 * check on the year or the ids.
 */
package com.galvavo.supai.model;

public class AuthProjectCaseReqBean {

    private String CompanyName;
    private String ProjectName;
    private int IndustryId;
    private int ServiceTypeId;
    private int ProjectYear;
    private String ServiceDesc;

    /**
     * With this constructor the year and both ids read as 0 until set.
     */
    public AuthProjectCaseReqBean() {
    }

    /**
     * Takes the arguments in field order: the two names, the two ids, the year, then the
     * description.
     */
    public AuthProjectCaseReqBean(String companyName, String projectName, int industryId, int serviceTypeId, int projectYear, String serviceDesc) {
        CompanyName = companyName;
        ProjectName = projectName;
        IndustryId = industryId;
        ServiceTypeId = serviceTypeId;
        ProjectYear = projectYear;
        ServiceDesc = serviceDesc;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public int getIndustryId() {
        return IndustryId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public int getProjectYear() {
        return ProjectYear;
    }

    public String getServiceDesc() {
        return ServiceDesc;
    }

    public int getServiceTypeId() {
        return ServiceTypeId;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setIndustryId(int industryId) {
        IndustryId = industryId;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setProjectYear(int projectYear) {
        ProjectYear = projectYear;
    }

    public void setServiceDesc(String serviceDesc) {
        ServiceDesc = serviceDesc;
    }

    public void setServiceTypeId(int serviceTypeId) {
        ServiceTypeId = serviceTypeId;
    }
}
