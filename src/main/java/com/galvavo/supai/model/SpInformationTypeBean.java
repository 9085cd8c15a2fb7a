package com.galvavo.supai.model;

/**
 * An information (news) category: its id, as a string, and name.
 */
public class SpInformationTypeBean {
    private String newstypeid;
    private String name;

    public String getNewstypeid() {
        return newstypeid;
    }

    public void setNewstypeid(String newstypeid) {
        this.newstypeid = newstypeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
