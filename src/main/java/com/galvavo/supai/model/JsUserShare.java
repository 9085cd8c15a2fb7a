/*
 * Five plain fields describing one share request, with no defaults beyond Java's: the four strings
 * are null and shareWxSmallProgram is false until they are set.
 */
package com.galvavo.supai.model;

/**
 * Parameter of the JS bridge's userShare: what the share dialog shows.
 */
public class JsUserShare {
    /**
     * Nothing in this class ties this flag to the URL or icon fields; each field is set and read
     * on its own.
     */
    private boolean shareWxSmallProgram;
    private String shareTitle;
    private String shareIcon;
    private String shareUrl;
    private String shareDesc;

    public boolean isShareWxSmallProgram() {
        return shareWxSmallProgram;
    }

    public void setShareWxSmallProgram(boolean shareWxSmallProgram) {
        this.shareWxSmallProgram = shareWxSmallProgram;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
