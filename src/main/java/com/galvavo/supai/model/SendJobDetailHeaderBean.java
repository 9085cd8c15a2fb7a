/*
 * Carries a selected tab number and the job detail DataBean from WorkDetailSendRespBean, alongside
 * the type int passed to BaseSendJobDetailBean.
 */
package com.galvavo.supai.model;

public class SendJobDetailHeaderBean extends BaseSendJobDetailBean {

    public static final int SELECT_1 = 1;
    public static final int SELECT_2 = 2;
    public static final int SELECT_3 = 3;
    public static final int SELECT_4 = 4;

    /**
     * Any int is stored as given; nothing here limits it to the SELECT_1 to SELECT_4 values.
     */
    private int selectTab;

    private WorkDetailSendRespBean.DataBean jobDetailInfo;

    public SendJobDetailHeaderBean(int type, int selectTab, WorkDetailSendRespBean.DataBean jobDetailInfo) {
        super(type);
        this.selectTab = selectTab;
        this.jobDetailInfo = jobDetailInfo;
    }

    public WorkDetailSendRespBean.DataBean getJobDetailInfo() {
        return jobDetailInfo;
    }

    public void setJobDetailInfo(WorkDetailSendRespBean.DataBean jobDetailInfo) {
        this.jobDetailInfo = jobDetailInfo;
    }

    public int getSelectTab() {
        return selectTab;
    }

    public void setSelectTab(int selectTab) {
        this.selectTab = selectTab;
    }

    /**
     * Leaves jobDetailInfo null; setJobDetailInfo has to supply it later.
     */
    public SendJobDetailHeaderBean(int type, int selectTab) {
        super(type);
        this.selectTab = selectTab;
    }
}
