/*
 * Holds one entry's file URL, format text and numeric format id, media name and number, a display
 * name and a selection flag. Each is exposed through a plain getter and setter, with no validation
 * and no derived values.
 */
package com.galvavo.supai.model;

public class AnthologyBean {
    private String sfileUrl;
    private String smediaFormat;
    private int nmediaFormatId;
    private String smediaName;
    private String smediaNo;
    /**
     * Starts at 0 for every new instance. After that it changes only through setIsSelect, which
     * accepts any int.
     */
    private int isSelect = 0;

    private String numName;


    public int getIsSelect() {
        return isSelect;
    }

    public int getNmediaFormatId() {
        return nmediaFormatId;
    }

    public String getNumName() {
        return numName;
    }

    public String getSfileUrl() {
        return sfileUrl;
    }

    public String getSmediaFormat() {
        return smediaFormat;
    }

    public String getSmediaName() {
        return smediaName;
    }

    public String getSmediaNo() {
        return smediaNo;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setNmediaFormatId(int nmediaFormatId) {
        this.nmediaFormatId = nmediaFormatId;
    }

    public void setNumName(String numName) {
        this.numName = numName;
    }

    public void setSfileUrl(String sfileUrl) {
        this.sfileUrl = sfileUrl;
    }

    public void setSmediaFormat(String smediaFormat) {
        this.smediaFormat = smediaFormat;
    }

    public void setSmediaName(String smediaName) {
        this.smediaName = smediaName;
    }

    public void setSmediaNo(String smediaNo) {
        this.smediaNo = smediaNo;
    }
}
