/*
 * Holds a topic's id, title, icon address and a selection marker kept as an int rather than a
 * boolean.
 */
package com.galvavo.supai.model;

public class SelectTopicBean {
    private int Id;
    private String Title;
    private String IconUrl;
    /**
     * Stays 0 under every constructor except the one taking only this value, so the three-argument
     * constructor yields an item with marker 0.
     */
    private int isSelect=0;
    public SelectTopicBean() {
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public int getId() {
        return Id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getTitle() {
        return Title;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
    public SelectTopicBean(int id, String title, String iconUrl) {
        Id = id;
        Title = title;
        IconUrl = iconUrl;
    }

    /**
     * Sets only the marker; the id stays 0 and the title and icon stay null.
     */
    public SelectTopicBean(int isSelect) {
        this.isSelect = isSelect;
    }
}
