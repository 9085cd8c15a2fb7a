package com.galvavo.supai.model;

/**
 * A work unit type of the work experience screen: its id (a string) and name.
 */
public class WorkUnitTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
