/*
 * Item of the BaseAcceptJobDetailBean family that carries an engineer's name, grade, avatar link
 * and id.
 */
package com.galvavo.supai.model;

public class AcceptJobDetailFlowPathTitleBean extends BaseAcceptJobDetailBean {
    private String name;//工程师名称
    private String grade;// 能力值
    private String headerUrl;//工程师头像
    private int engineerId;//工程师ID

    public AcceptJobDetailFlowPathTitleBean(int itemType) {
        super(itemType);
    }

    /**
     * The parameters run name, headerUrl, grade, unlike the field order name, grade, headerUrl.
     * Both are Strings, so passing them in field order compiles but swaps the avatar link and the
     * grade.
     */
    public AcceptJobDetailFlowPathTitleBean(int itemType, String name, String headerUrl, String grade, int engineerId) {
        super(itemType);
        this.name = name;
        this.headerUrl = headerUrl;
        this.grade = grade;
        this.engineerId = engineerId;
    }

    public int getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(int engineerId) {
        this.engineerId = engineerId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
