/*
 * Holds a name, desp text, an int status and a tagCountStr string. They are filled either by the
 * four-argument constructor or, after the no-argument constructor, by the setters.
 */
package com.galvavo.supai.model;

public class ApplyAuthBean {
    private String name;
    private String desp;
    private int status;
    private String tagCountStr;

    public ApplyAuthBean(String name, String desp, int status, String tagCountStr){
        this.name =name;
        this.desp =desp;
        this.status = status;
        this.tagCountStr = tagCountStr;
    }

    public String getDesp() {
        return desp;
    }

    public String getName() {
        return name;
    }

    public String getTagCountStr() {
        return tagCountStr;
    }

    /**
     * Despite the is prefix, this returns the int status as stored, not a boolean.
     */
    public int isStatus() {
        return status;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagCountStr(String tagCountStr) {
        this.tagCountStr = tagCountStr;
    }

    /**
     * Leaves every field null or 0 until the setters run.
     */
    public ApplyAuthBean() {
    }
}
