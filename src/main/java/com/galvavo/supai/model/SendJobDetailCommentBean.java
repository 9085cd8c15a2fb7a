/*
 * Holds one rating entry of a job detail: four mark values and a free-text remark, all kept as
 * strings, plus the type int passed up to BaseSendJobDetailBean. Values come in through the
 * six-argument constructor or the setters and are read back unchanged through the getters; nothing
 * here parses, ranges or checks them, so a mark such as 2.3 stays the text "2.3".
 */
package com.galvavo.supai.model;

public class SendJobDetailCommentBean extends BaseSendJobDetailBean {

    /**
     * abilityMark : 2.3
     * behaviorMark : 5
     * qualityrMark : 3
     * spServiceQualityrMark : 4
     * Remark : 工程师有很强的服务意识，毕业典是在认真负责，值得雇主点赞
     */
    private String abilityMark;
    private String behaviorMark;
    private String qualityrMark;
    private String spServiceQualityrMark;
    /**
     * The field is spelled Remark with a capital, so the constructor and setRemark can assign it
     * without this, because the lowercase parameter remark is a different name.
     */
    private String Remark;

    /**
     * Leaves every mark and the remark null until setters fill them.
     */
    public SendJobDetailCommentBean(int type) {
        super(type);
    }

    public SendJobDetailCommentBean(int type, String abilityMark, String behaviorMark, String qualityrMark, String spServiceQualityrMark, String remark) {
        super(type);
        this.abilityMark = abilityMark;
        this.behaviorMark = behaviorMark;
        this.qualityrMark = qualityrMark;
        this.spServiceQualityrMark = spServiceQualityrMark;
        Remark = remark;
    }

    public String getAbilityMark() {
        return abilityMark;
    }

    public String getBehaviorMark() {
        return behaviorMark;
    }

    public String getQualityrMark() {
        return qualityrMark;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSpServiceQualityrMark() {
        return spServiceQualityrMark;
    }

    public void setAbilityMark(String abilityMark) {
        this.abilityMark = abilityMark;
    }

    public void setBehaviorMark(String behaviorMark) {
        this.behaviorMark = behaviorMark;
    }

    public void setQualityrMark(String qualityrMark) {
        this.qualityrMark = qualityrMark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setSpServiceQualityrMark(String spServiceQualityrMark) {
        this.spServiceQualityrMark = spServiceQualityrMark;
    }
}
