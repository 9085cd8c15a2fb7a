package com.galvavo.supai.model;

/**
 * Describes one special-needs option with a title, show status, default flags, a remark string and
 * a remark type. It can be built empty or through a five-argument constructor. That constructor
 * sets only some fields: defaultId and remarkStr keep their defaults of 0 and null until their
 * setters run.
 */
public class SpecialNeedsBean {

    private int defaultFlag;
    private int defaultId;
    private int defaultSelect;
    private String remarkStr;
    private int RemarkType;

    public SpecialNeedsBean() {

    }

    /**
     * The arguments run title, showStatus, defaultSelect, remarkType, defaultFlag: four ints in a
     * row, so swapped arguments still compile. Example: new SpecialNeedsBean("A", 1, 0, 2, 1)
     * gives showStatus 1, defaultSelect 0, RemarkType 2 and defaultFlag 1.
     */
    public SpecialNeedsBean(String title, int showStatus, int defaultSelect, int remarkType, int defaultFlag) {
        this.title = title;
        this.showStatus = showStatus;
        this.defaultSelect = defaultSelect;
        RemarkType = remarkType;
        this.defaultFlag = defaultFlag;
    }

    /**
     * Declared after the constructors, but initialised like any other field and defaulting to 0.
     * title defaults to null.
     */
    private int showStatus;
    private String title;

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getDefaultId() {
        return defaultId;
    }

    public void setDefaultId(int defaultId) {
        this.defaultId = defaultId;
    }

    public int getDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public String getRemarkStr() {
        return remarkStr;
    }

    public void setRemarkStr(String remarkStr) {
        this.remarkStr = remarkStr;
    }

    public int getRemarkType() {
        return RemarkType;
    }

    public void setRemarkType(int remarkType) {
        RemarkType = remarkType;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
