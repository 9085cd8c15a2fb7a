/*
 * Holds a main title, a subtitle and a background image URL as Strings behind plain getters and
 * setters; each starts null until it is set.
 */
package com.galvavo.supai.model;

public class PrivilegeBean {
    private String MainTitle;
    private String SubTitle;
    private String BgImgUrl;


    public String getBgImgUrl() {
        return BgImgUrl;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setBgImgUrl(String bgImgUrl) {
        BgImgUrl = bgImgUrl;
    }

    public void setMainTitle(String mainTitle) {
        MainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }
}
