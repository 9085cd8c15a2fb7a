/*
 * Pairs a paper name with a paper number as two independent strings, both null until set.
 */
package com.galvavo.supai.model;

public class ExamBean {

    private String spaperName;
    private String spaperNo;

    public String getSpaperName() {
        return spaperName;
    }

    public String getSpaperNo() {
        return spaperNo;
    }

    public void setSpaperName(String spaperName) {
        this.spaperName = spaperName;
    }

    public void setSpaperNo(String spaperNo) {
        this.spaperNo = spaperNo;
    }
}
