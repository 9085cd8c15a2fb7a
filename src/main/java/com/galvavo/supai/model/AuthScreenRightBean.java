package com.galvavo.supai.model;

/**
 * A child entry of AuthScreenLeftBean (right-hand column of the filter screen). isSelect is 1 when
 * the entry is checked.
 */
public class AuthScreenRightBean {

    private int isSelect = 0;
    private String showName;
    private int id;

    public AuthScreenRightBean() {
    }

    public AuthScreenRightBean(String showName, int id) {
        this.showName = showName;
        this.id = id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
