/*
 * Item of the BaseAcceptJobDetailBean family that pairs a selected-tab number with an
 * AcceptJobDetailBean.
 */
package com.galvavo.supai.model;

public class AcceptJobDetailHeaderBean extends BaseAcceptJobDetailBean {
    public static final int SELECT_1 = 1;//选中第一个按钮
    public static final int SELECT_2 = 2;//选中第二个按钮
    public static final int SELECT_3 = 3;//选中第三个按钮
    /**
     * Neither the constructor nor the setter limits this to the SELECT_ constants, so any int is
     * stored as given.
     */
    private int selectTab;
    private AcceptJobDetailBean jobDetail;

    /**
     * This is the only constructor, so the tab and the detail must both be supplied up front.
     */
    public AcceptJobDetailHeaderBean(int itemType, int selectTab, AcceptJobDetailBean jobDetail) {
        super(itemType);
        this.selectTab = selectTab;
        this.jobDetail = jobDetail;
    }

    public AcceptJobDetailBean getJobDetail() {
        return jobDetail;
    }

    public void setJobDetail(AcceptJobDetailBean jobDetail) {
        this.jobDetail = jobDetail;
    }

    public int getSelectTab() {
        return selectTab;
    }

    public void setSelectTab(int selectTab) {
        this.selectTab = selectTab;
    }
}
