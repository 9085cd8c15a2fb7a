/*
 * Carries detail data for a job under a given modeId, which is passed to BaseSendJobDetailBean. It
 * is built either from a title alone or from a key-value list with attached files. The contract is
 * kept both as a string and as a JobServiceContractBean. The two are set by separate setters, and
 * nothing links them.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;
import java.util.List;

public class CommonKeyValueJobDetailBean extends BaseSendJobDetailBean {
    private String title;//标题
    private String jobServiceContract;
    /**
     * Leaves keyValueList as the empty ArrayList from its initializer, and leaves liveDoc and both
     * contract fields null.
     */
    public CommonKeyValueJobDetailBean(int modeId, String title) {
        super(modeId);
        this.title=title;
    }
    private List<CompanyKeyValueBean> keyValueList=new ArrayList<>();

    public WorkDetailSendRespBean.DataBean.JobServiceContractBean getJobServiceContractBean() {
        return jobServiceContractBean;
    }

    public void setJobServiceContractBean(WorkDetailSendRespBean.DataBean.JobServiceContractBean jobServiceContractBean) {
        this.jobServiceContractBean = jobServiceContractBean;
    }

    private WorkDetailSendRespBean.DataBean.JobServiceContractBean jobServiceContractBean;//合作协议

    private List<FileListBean> liveDoc;

    /**
     * super(modeId) runs first, then the field initializer creates an empty ArrayList, and only
     * then does this body replace it with the argument. A null argument therefore leaves
     * keyValueList null, and the title stays null.
     */
    public CommonKeyValueJobDetailBean(int modeId, List<CompanyKeyValueBean> keyValueList, List<FileListBean> liveDoc) {
        super(modeId);
        this.keyValueList = keyValueList;
        this.liveDoc = liveDoc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FileListBean> getLiveDoc() {
        return liveDoc;
    }

    public void setLiveDoc(List<FileListBean> liveDoc) {
        this.liveDoc = liveDoc;
    }

    public void setKeyValueList(List<CompanyKeyValueBean> keyValueList) {
        this.keyValueList = keyValueList;
    }

    public List<CompanyKeyValueBean> getKeyValueList() {
        return keyValueList;
    }

    public String getJobServiceContract() {
        return jobServiceContract;
    }

    public void setJobServiceContract(String jobServiceContract) {
        this.jobServiceContract = jobServiceContract;
    }
}
