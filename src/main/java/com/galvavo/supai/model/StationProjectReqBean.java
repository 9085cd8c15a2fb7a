/*
 * Carries the fields of one project as a request payload: name, year string, service description,
 * three integer ids and an amount string. It can be built empty and filled by setters, or filled
 * at once by the seven-argument constructor.
 */
package com.galvavo.supai.model;

public class StationProjectReqBean {

    /**
     * projectName : IWherfwer
     * projectYear : 03-18
     * serviceDesc : ewfnberwr
     * industryId : 1
     * serviceTypeId : 2
     * threeProductId : 1
     */

    private String projectName;
    /**
     * Stored as free text. As the sample shows, it need not be a four-digit year, and nothing here
     * parses it.
     */
    private String projectYear;
    private String serviceDesc;
    private int industryId;
    private int serviceTypeId;
    private int threeProductId;

    /**
     * These accessors come before the field they use; in Java, field order does not matter for
     * access inside the class.
     */
    public String getProjectAmount() {
        return projectAmount;
    }

    public void setProjectAmount(String projectAmount) {
        this.projectAmount = projectAmount;
    }

    /**
     * The amount is a String, so a value such as "12.50" keeps its exact text. No numeric check is
     * done here.
     */
    private String projectAmount;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectYear() {
        return projectYear;
    }

    public void setProjectYear(String projectYear) {
        this.projectYear = projectYear;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public int getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(int serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public int getThreeProductId() {
        return threeProductId;
    }

    public void setThreeProductId(int threeProductId) {
        this.threeProductId = threeProductId;
    }

    /**
     * The three ids stay 0 and the Strings stay null until set.
     */
    public StationProjectReqBean() {
    }

    /**
     * The parameter order differs from the field order: projectAmount is the last argument even
     * though its field is declared after the ids. Callers must match this signature, not the field
     * layout.
     */
    public StationProjectReqBean(String projectName, String projectYear, String serviceDesc, int industryId, int serviceTypeId, int threeProductId, String projectAmount) {
        this.projectName = projectName;
        this.projectYear = projectYear;
        this.serviceDesc = serviceDesc;
        this.industryId = industryId;
        this.serviceTypeId = serviceTypeId;
        this.threeProductId = threeProductId;
        this.projectAmount = projectAmount;
    }
}
