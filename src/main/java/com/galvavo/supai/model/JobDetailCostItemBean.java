/*
 * Holds one cost item: an amount and a title as text, a remark, and a list of FileListBean
 * entries, with plain accessors.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * 任务详情  费用处理人等 费用种类项 子Bean
 */

public class JobDetailCostItemBean {

    private String costAmount;
    private String costTitle;
    private String remark;
    /**
     * The list reference is stored and returned as given, so null stays null and later changes to
     * the caller's list show through getFiles.
     */
    private List<FileListBean> files;

    public String getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public String getCostTitle() {
        return costTitle;
    }

    public void setCostTitle(String costTitle) {
        this.costTitle = costTitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<FileListBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileListBean> files) {
        this.files = files;
    }

}
