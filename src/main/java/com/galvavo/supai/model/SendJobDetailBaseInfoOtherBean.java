/*
 * Holds the remaining job-detail content for one entry: need text, a list of FileListBean
 * documents, a list of SpecialNeedsViewBean items and a remark. All of it sits beside the view
 * type given to BaseSendJobDetailBean, and either constructor fills it at once or leaves it for
 * the setters.
 */
package com.galvavo.supai.model;

import java.util.List;

public class SendJobDetailBaseInfoOtherBean extends BaseSendJobDetailBean{
    public String getNeedContent() {
        return needContent;
    }

    public List<FileListBean> getLiveDoc() {
        return liveDoc;
    }

    public List<SpecialNeedsViewBean> getSpecialArr() {
        return specialArr;
    }

    public String getRemark() {
        return remark;
    }

    public void setNeedContent(String needContent) {
        this.needContent = needContent;
    }

    public void setLiveDoc(List<FileListBean> liveDoc) {
        this.liveDoc = liveDoc;
    }

    public void setSpecialArr(List<SpecialNeedsViewBean> specialArr) {
        this.specialArr = specialArr;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the two list references as passed, without copying, so later changes the caller makes
     * to those lists are visible through getLiveDoc and getSpecialArr.
     */
    public SendJobDetailBaseInfoOtherBean(int viewType, String needContent, List<FileListBean> liveDoc, List<SpecialNeedsViewBean> specialArr, String remark) {
        super(viewType);

        this.needContent = needContent;
        this.liveDoc = liveDoc;
        this.specialArr = specialArr;
        this.remark = remark;
    }

    /**
     * Leaves all four fields null; callers of getLiveDoc or getSpecialArr must handle null before
     * iterating.
     */
    public SendJobDetailBaseInfoOtherBean(int viewType) {
        super(viewType);

    }

    private String needContent;
    private List<FileListBean> liveDoc;
    private List<SpecialNeedsViewBean> specialArr;
    private String remark;


}
