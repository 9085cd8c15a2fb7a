/*
 * Records one exam outcome: a result id, grade and score text, an explanation, an int answer
 * field, paper category and mistake-view codes, and the paper number. Plain storage with no
 * checks; ints start at 0 and strings at null.
 */
package com.galvavo.supai.model;

public class ExamResultBean {

    private int examResoultId;
    private String grades;
    /**
     * The score is text, not a number, so arithmetic needs parsing first.
     */
    private String nscore;
    private String explain;
    private int sanswerSecond;
    private int npaperCategory;//1选择，2判断，3简答
    /**
     * The setter does not restrict the value to 0 or 1; any int is stored unchanged.
     */
    private int havaMistakes;//0:未设置查看错题权限 1：设置查看错题权限
    private String spaperNo;

    public int getExamResoultId() {
        return examResoultId;
    }

    public String getExplain() {
        return explain;
    }

    public String getGrades() {
        return grades;
    }

    public int getHavaMistakes() {
        return havaMistakes;
    }

    public int getNpaperCategory() {
        return npaperCategory;
    }

    public String getNscore() {
        return nscore;
    }

    public int getSanswerSecond() {
        return sanswerSecond;
    }

    public String getSpaperNo() {
        return spaperNo;
    }

    public void setExamResoultId(int examResoultId) {
        this.examResoultId = examResoultId;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public void setHavaMistakes(int havaMistakes) {
        this.havaMistakes = havaMistakes;
    }

    public void setNpaperCategory(int npaperCategory) {
        this.npaperCategory = npaperCategory;
    }

    public void setNscore(String nscore) {
        this.nscore = nscore;
    }

    public void setSanswerSecond(int sanswerSecond) {
        this.sanswerSecond = sanswerSecond;
    }

    public void setSpaperNo(String spaperNo) {
        this.spaperNo = spaperNo;
    }
}
