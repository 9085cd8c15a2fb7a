/*
 * Describes one exam as seven strings: excellent and pass thresholds, title, certificate number,
 * subject type code, duration and total score. Values that look numeric are kept as text, so a
 * caller must parse them itself and deal with null or non-numeric content; nothing here validates.
 */
package com.galvavo.supai.model;

public class ExamDespInfoBean {

    /**
     * Compare thresholds as numbers, not strings: as strings "100" sorts before "95" because '1'
     * is less than '9'.
     */
    private String examExcellentScore;//满足优秀的条件，如：95
    private String examName;//证书页面试卷标题
    private String examNumber; //证书页面证书编号
    private String examPassScore;//满足及格的条件，如：60
    private String examSubjectType; //0代表选择，1代表判断，2代表简答
    private String examTime;//考试时长，如60分钟
    private String examTotalScore;//考试总分，如100分

    public String getExamExcellentScore() {
        return examExcellentScore;
    }

    public String getExamName() {
        return examName;
    }

    public String getExamNumber() {
        return examNumber;
    }

    public String getExamPassScore() {
        return examPassScore;
    }

    public String getExamSubjectType() {
        return examSubjectType;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getExamTotalScore() {
        return examTotalScore;
    }

    public void setExamExcellentScore(String examExcellentScore) {
        this.examExcellentScore = examExcellentScore;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setExamNumber(String examNumber) {
        this.examNumber = examNumber;
    }

    public void setExamPassScore(String examPassScore) {
        this.examPassScore = examPassScore;
    }

    public void setExamSubjectType(String examSubjectType) {
        this.examSubjectType = examSubjectType;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setExamTotalScore(String examTotalScore) {
        this.examTotalScore = examTotalScore;
    }
}
