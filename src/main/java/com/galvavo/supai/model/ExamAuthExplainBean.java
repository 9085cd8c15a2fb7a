/*
 * Holds the explanation data for an exam paper: excellent, pass and total scores, an answer
 * duration, the sanswerSecond text, the paper explanation, name and number, and an int paper
 * category. Every field except npaperCategory is a String and is returned exactly as set, with no
 * parsing or checks.
 */
package com.galvavo.supai.model;

public class ExamAuthExplainBean {

    /**
     * nexcellentScore : 90
     * npaperCategory : 1
     * npassScore : 60
     * ntotalScore : 100
     * sanswerDuration : 60分钟
     * sanswerSecond : 试卷规定的答题时间内，考生不能离开考试地点
     * spaperExplain : 测试2
     * spaperName : 模拟试卷
     * spaperNo : 8888
     */

    private String nexcellentScore;
    private int npaperCategory;
    /**
     * The pass and total scores are Strings, so comparing them numerically needs a parse such as
     * Integer.parseInt("60"), and that throws NumberFormatException on non-numeric text.
     */
    private String npassScore;
    private String ntotalScore;
    /**
     * A String here, where the sample value carries a unit in its text, unlike the int field with
     * the same name in ExamAuthQuestionBean.
     */
    private String sanswerDuration;
    private String sanswerSecond;
    private String spaperExplain;
    private String spaperName;
    private String spaperNo;

    public void setNexcellentScore(String nexcellentScore) {
        this.nexcellentScore = nexcellentScore;
    }

    public void setNpaperCategory(int npaperCategory) {
        this.npaperCategory = npaperCategory;
    }

    public void setNpassScore(String npassScore) {
        this.npassScore = npassScore;
    }

    public void setNtotalScore(String ntotalScore) {
        this.ntotalScore = ntotalScore;
    }

    public void setSanswerDuration(String sanswerDuration) {
        this.sanswerDuration = sanswerDuration;
    }

    public void setSanswerSecond(String sanswerSecond) {
        this.sanswerSecond = sanswerSecond;
    }

    public void setSpaperExplain(String spaperExplain) {
        this.spaperExplain = spaperExplain;
    }

    public void setSpaperName(String spaperName) {
        this.spaperName = spaperName;
    }

    public void setSpaperNo(String spaperNo) {
        this.spaperNo = spaperNo;
    }

    public String getNexcellentScore() {
        return nexcellentScore;
    }

    public int getNpaperCategory() {
        return npaperCategory;
    }

    public String getNpassScore() {
        return npassScore;
    }

    public String getNtotalScore() {
        return ntotalScore;
    }

    public String getSanswerDuration() {
        return sanswerDuration;
    }

    public String getSanswerSecond() {
        return sanswerSecond;
    }

    public String getSpaperExplain() {
        return spaperExplain;
    }

    public String getSpaperName() {
        return spaperName;
    }

    public String getSpaperNo() {
        return spaperNo;
    }
}
