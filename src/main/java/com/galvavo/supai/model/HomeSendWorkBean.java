/*
 * Holds what one entry needs for display: an icon url, a title, a subtitle and a single tag
 * string. It also keeps a reference to the TabHomeBean.HotServiceConfigBean it was built from, so
 * later code can reach the full source item. Values come from one of three constructors or from
 * the setters and are stored without checks.
 */
package com.galvavo.supai.model;

public class HomeSendWorkBean {
    private String IconUrl;
    /**
     * A reference to the source item, not a copy, so changes made to that object are visible
     * through getOriginalBean.
     */
    private TabHomeBean.HotServiceConfigBean originalBean;
    private String    Title;
    private String    SubTitle;
    /**
     * Tags are held as one string, not a list, and nothing here splits it.
     */
    private String    TagListStr;

    public HomeSendWorkBean() {
    }

    /**
     * Four of the five arguments are Strings and iconUrl comes last, so swapped arguments compile
     * without error. Check the order when calling.
     */
    public HomeSendWorkBean(TabHomeBean.HotServiceConfigBean originalBean, String title, String subTitle, String tagListStr, String iconUrl) {
        this.originalBean = originalBean;
        Title = title;
        SubTitle = subTitle;
        TagListStr = tagListStr;
        IconUrl = iconUrl;
    }

    /**
     * Sets only the icon url. The title, subtitle, tag string and original bean stay null.
     */
    public HomeSendWorkBean(String url) {
        this.IconUrl = url;
    }

    public TabHomeBean.HotServiceConfigBean getOriginalBean() {
        return originalBean;
    }

    public void setOriginalBean(TabHomeBean.HotServiceConfigBean originalBean) {
        this.originalBean = originalBean;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getTagListStr() {
        return TagListStr;
    }

    public void setTagListStr(String tagListStr) {
        TagListStr = tagListStr;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }
}
