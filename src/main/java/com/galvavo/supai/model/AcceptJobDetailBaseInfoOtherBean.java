/*
 * Item of the BaseAcceptJobDetailBean family that holds a remark, special-need data and two lists,
 * all null or 0 until set through the setters.
 */
package com.galvavo.supai.model;

import java.util.List;

public class AcceptJobDetailBaseInfoOtherBean extends BaseAcceptJobDetailBean {
    private String remark;//备注
    /**
     * Kept as an int flag rather than a boolean, and the class does not check which values it may
     * hold.
     */
    private int isHaveNeedContent;//是否有特殊需求
    private String needContent;//特殊需求内容
    private List<FileListBean> liveDoc;//现场文档
    private List<SpecialNeedsViewBean> specialArr;//特殊需要

    public AcceptJobDetailBaseInfoOtherBean(int itemType) {
        super(itemType);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsHaveNeedContent() {
        return isHaveNeedContent;
    }

    public void setIsHaveNeedContent(int isHaveNeedContent) {
        this.isHaveNeedContent = isHaveNeedContent;
    }

    public String getNeedContent() {
        return needContent;
    }

    public void setNeedContent(String needContent) {
        this.needContent = needContent;
    }

    public List<FileListBean> getLiveDoc() {
        return liveDoc;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show in
     * this bean. The getter hands back the same reference.
     */
    public void setLiveDoc(List<FileListBean> liveDoc) {
        this.liveDoc = liveDoc;
    }

    public List<SpecialNeedsViewBean> getSpecialArr() {
        return specialArr;
    }

    public void setSpecialArr(List<SpecialNeedsViewBean> specialArr) {
        this.specialArr = specialArr;
    }
}
