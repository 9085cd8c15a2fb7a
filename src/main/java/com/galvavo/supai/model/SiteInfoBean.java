package com.galvavo.supai.model;

/**
 * Holds three string properties with plain accessors and no checks, each null until set.
 */
public class SiteInfoBean {

    private String SiteLogo;
    private String SiteTitle;
    private String SiteUrl;

    public String getSiteLogo() {
        return SiteLogo;
    }

    public String getSiteTitle() {
        return SiteTitle;
    }

    public String getSiteUrl() {
        return SiteUrl;
    }

    public void setSiteLogo(String SiteLogo) {
        this.SiteLogo = SiteLogo;
    }

    public void setSiteTitle(String SiteTitle) {
        this.SiteTitle = SiteTitle;
    }

    public void setSiteUrl(String SiteUrl) {
        this.SiteUrl = SiteUrl;
    }
}
