/*
 * Models one entry of a left-hand filter list. Each entry owns an optional list of
 * AuthScreenRightBean children, a selected marker and a count of chosen children.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

public class AuthScreenLeftBean {

    /**
     * An int rather than a boolean; it starts at 0 and changes only through the setter.
     */
    private int isSelect = 0;
    private String showName;
    private int id;
    /**
     * Null until the constructor or setter supplies it, so callers must check it before iterating.
     */
    private ArrayList<AuthScreenRightBean> childData = null;
    /**
     * Nothing here recounts this from childData; whoever changes a child's selection must update
     * it through the setter.
     */
    private int childSelectCount = 0;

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

    public AuthScreenLeftBean() {
    }

    public AuthScreenLeftBean(String showName, int id, ArrayList<AuthScreenRightBean> childData) {
        this.showName = showName;
        this.id = id;
        this.childData = childData;
    }

    public int getId() {
        return id;
    }

    public ArrayList<AuthScreenRightBean> getChildData() {
        return childData;
    }

    public void setChildData(ArrayList<AuthScreenRightBean> childData) {
        this.childData = childData;
    }

    public int getChildSelectCount() {
        return childSelectCount;
    }

    public void setChildSelectCount(int childSelectCount) {
        this.childSelectCount = childSelectCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints childData through ArrayList's toString, so every child's own toString is included, or
     * null when there are no children.
     */
    @Override
    public String toString() {
        return "AuthScreenLeftBean{" +
                "isSelect=" + isSelect +
                ", childSelectCount=" + childSelectCount +
                ", showName='" + showName + '\'' +
                ", id=" + id +
                ", childData=" + childData +
                '}';
    }
}
