/*
 * Holds the header of a progress flow section: a name, an image URL, a grade string and an
 * engineer id, alongside the type int passed to BaseSendJobDetailBean.
 */
package com.galvavo.supai.model;

public class SendJobDetailFlowPathTitleBean extends BaseSendJobDetailBean {

    /**
     * Grade : 2
     * EngineerId : 43
     */
    private String name;
    /**
     * name and headerUrl are not among the keys in the sample above; they are filled only by the
     * five-argument constructor or the setters.
     */
    private String headerUrl;
    private String grade;
    private int engineerId;

    public SendJobDetailFlowPathTitleBean(int type) {
        super(type);
    }

    public SendJobDetailFlowPathTitleBean(int type, String name, String headerUrl, String grade, int engineerId) {
        super(type);
        this.name = name;
        this.headerUrl = headerUrl;
        this.grade = grade;
        this.engineerId = engineerId;
    }

    public int getEngineerId() {
        return engineerId;
    }

    public String getGrade() {
        return grade;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getName() {
        return name;
    }

    public void setEngineerId(int engineerId) {
        this.engineerId = engineerId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
