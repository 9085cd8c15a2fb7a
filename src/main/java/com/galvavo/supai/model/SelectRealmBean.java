package com.galvavo.supai.model;

/**
 * A realm (product domain) of the realm picker; isSelect is 1 when it is picked.
 */
public class SelectRealmBean {
    private int id;
    private String name;
    private int isSelect;

    public SelectRealmBean() {
    }

    public SelectRealmBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
