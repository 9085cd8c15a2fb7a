/*
 * Plain getter/setter holder for a list of FileListBean attachments, a remark and a user name; it
 * has no Parcel support.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

public class ReportCostBean {
    /**
     * Declared as ArrayList, not List, so the setter accepts only that concrete type.
     */
    private ArrayList<FileListBean> FileList;
    private String Remark;
    private String UserName;

    public ArrayList<FileListBean> getFileList() {
        return FileList;
    }

    public void setFileList(ArrayList<FileListBean> fileList) {
        FileList = fileList;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
