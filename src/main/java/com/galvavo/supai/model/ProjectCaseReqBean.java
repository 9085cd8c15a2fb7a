/*
 * Carries six project case values for a request, named the same as the matching fields of
 * ProjectCaseBean. There is no declared constructor, so unset ints stay 0 and unset strings stay
 * null.
 */
package com.galvavo.supai.model;

public class ProjectCaseReqBean {

    private String ProjectName;//	项目名称	否
    private int IndustryId;//	所属行业id	否
    private  int ServiceTypeId;//	所属服务名称
    /**
     * Stored as text exactly as given; no format is checked here, and nothing checks that it comes
     * before EndTime.
     */
    private String StartTime;//	开始时间	否
    private String EndTime;//	截止时间	否
    private  String ServiceDesc;//	服务描述	否

    public String getEndTime() {
        return EndTime;
    }

    public int getIndustryId() {
        return IndustryId;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public String getServiceDesc() {
        return ServiceDesc;
    }

    public int getServiceTypeId() {
        return ServiceTypeId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setIndustryId(int industryId) {
        IndustryId = industryId;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public void setServiceDesc(String serviceDesc) {
        ServiceDesc = serviceDesc;
    }

    public void setServiceTypeId(int serviceTypeId) {
        ServiceTypeId = serviceTypeId;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
