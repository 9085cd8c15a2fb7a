package com.galvavo.supai.model;

/**
 * One row of the base info screen: itemType 1 is the logo/avatar row (value is its label,
 * logoResPath the image), itemType 2 a title/value row.
 */
public class MineBaseInfoBean {
    private int itemType;
    private String title;
    private String value;
    private String logoResPath;

    public MineBaseInfoBean(int itemType) {
        this.itemType = itemType;
    }

    public MineBaseInfoBean(String title, String value, int itemType) {
        this.title = title;
        this.value = value;
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLogoResPath() {
        return logoResPath;
    }

    public void setLogoResPath(String logoResPath) {
        this.logoResPath = logoResPath;
    }
}
