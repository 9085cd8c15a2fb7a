/*
 * One menu entry with an id and a name, plus an int isSelect that starts at 0 and is not among the
 * sample's keys.
 */
package com.galvavo.supai.model;

public class DistributionOneBean {

    /**
     * MenuId : 0
     * MenuName : string
     */

    private int MenuId;
    private String MenuName;
    private int isSelect=0;

    public int getIsSelect() {
        return isSelect;
    }

    public int getMenuId() {
        return MenuId;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setMenuId(int MenuId) {
        this.MenuId = MenuId;
    }

    public void setMenuName(String MenuName) {
        this.MenuName = MenuName;
    }
}
