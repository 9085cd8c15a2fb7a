/*
 * Pairs a HotServiceConfigBean from SendJobConfigBean with a title, subtitle and icon URL, so the
 * original object stays reachable from the displayed values.
 */
package com.galvavo.supai.model;

public class JobServiceBean {
    public JobServiceBean() {
    }

    /**
     * 原工作包对象
     */
    private SendJobConfigBean.HotServiceConfigBean originalBean;

    private String IconUrl;

    private String SubTitle;

    private String Title;

    public String getIconUrl() {
        return IconUrl;
    }

    public SendJobConfigBean.HotServiceConfigBean getOriginalBean() {
        return originalBean;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setOriginalBean(SendJobConfigBean.HotServiceConfigBean originalBean) {
        this.originalBean = originalBean;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Arguments go title then subTitle, and both are Strings, so swapping them compiles and
     * silently stores the wrong text. The no-argument constructor leaves all four fields null.
     */
    public JobServiceBean(SendJobConfigBean.HotServiceConfigBean originalBean, String title, String subTitle, String iconUrl) {
        this.originalBean = originalBean;
        Title = title;
        SubTitle = subTitle;
        IconUrl = iconUrl;

    }
}
