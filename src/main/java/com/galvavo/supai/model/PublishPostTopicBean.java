/*
 * Carries a post topic's text and its int id, set through a constructor or the setters.
 */
package com.galvavo.supai.model;

public class PublishPostTopicBean {
    private String contentStr;
    private int id;

    public String getContentStr() {
        return contentStr;
    }

    public PublishPostTopicBean() {
    }

    public int getId() {
        return id;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This constructor leaves id at 0, so call setId afterwards if an id is needed.
     */
    public PublishPostTopicBean(String contentStr) {
        this.contentStr = contentStr;
    }
}
