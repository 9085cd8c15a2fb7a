/*
 * Describes one contract file entry: file name, URL and icon URL strings, an int FileType and Id,
 * and an IsSender flag, each with a plain getter and setter.
 */
package com.galvavo.supai.model;

public class ContractListBean {

    private String FileName;
    /**
     * FileType is a raw int; this class defines no constants for it, so callers hold the meaning
     * of each value.
     */
    private int FileType;
    private String FileUrl;
    private String IconUrl;
    private boolean IsSender;
    private int Id;

    public String getFileName() {
        return FileName;
    }

    public int getFileType() {
        return FileType;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public int getId() {
        return Id;
    }

    public boolean isIsSender() {
        return IsSender;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public void setFileType(int FileType) {
        this.FileType = FileType;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsSender(boolean IsSender) {
        this.IsSender = IsSender;
    }
}
