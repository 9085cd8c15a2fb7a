package com.galvavo.supai.model;

/**
 * One row of a course detail list: a section header (isTitle) or a plain content line.
 */
public class TrainCourseDetailBean {
    private boolean isTitle;
    private String content;

    public TrainCourseDetailBean() {
    }

    public TrainCourseDetailBean(String content) {
        this.content = content;
    }

    public TrainCourseDetailBean(boolean isTitle, String content) {
        this.isTitle = isTitle;
        this.content = content;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
