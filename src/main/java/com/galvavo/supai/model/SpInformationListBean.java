/*
 * A plain holder with no logic: each getter returns its field as stored. Until a setter runs, ints
 * are 0 and strings are null, so an entry with nothing set reads as not pinned (istop 0).
 */
package com.galvavo.supai.model;

/**
 * One information (news) entry of a category list: image, title, whether it is pinned (istop 1),
 * the category name and the time it was added.
 */
public class SpInformationListBean {
    private String imageurl;
    private String title;
    /**
     * Kept as an int rather than a boolean. Any value other than 1 is simply stored; nothing here
     * checks it.
     */
    private int istop;
    private String newsTypeName;
    /**
     * Stored as the raw string. No parsing or formatting happens in this class.
     */
    private String addtime;
    /**
     * Kept as a number separate from url. Neither one is derived from the other.
     */
    private int newsid;
    private String url;

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public String getNewsTypeName() {
        return newsTypeName;
    }

    public void setNewsTypeName(String newsTypeName) {
        this.newsTypeName = newsTypeName;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
