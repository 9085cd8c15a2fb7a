/*
 * Holds one news item's id, title, istop text, addtime text, type id and name, statu code, browse
 * count, isLike code, and a list of CommentBean entries in newsRemarkListVOS. Each sits behind a
 * plain getter and setter.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ArticleDetailBean {

    private int newsid;
    private String title;
    /**
     * istop is a String while statu and isLike are ints. A flag-like check therefore means a text
     * comparison for istop and a numeric comparison for the others.
     */
    private String istop;
    private String addtime;
    private int newstypeid;
    private String newsTypeName;
    private int statu;
    /**
     * browsecount is never incremented here; it changes only through its setter.
     */
    private int browsecount;
    private int isLike;
    /**
     * Stored and returned by reference, so adding to the list returned by getNewsRemarkListVOS
     * changes this bean's comments. It is null until setNewsRemarkListVOS runs.
     */
    private List<CommentBean> newsRemarkListVOS;

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getNewstypeid() {
        return newstypeid;
    }

    public void setNewstypeid(int newstypeid) {
        this.newstypeid = newstypeid;
    }

    public String getNewsTypeName() {
        return newsTypeName;
    }

    public void setNewsTypeName(String newsTypeName) {
        this.newsTypeName = newsTypeName;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getBrowsecount() {
        return browsecount;
    }

    public void setBrowsecount(int browsecount) {
        this.browsecount = browsecount;
    }

    public List<CommentBean> getNewsRemarkListVOS() {
        return newsRemarkListVOS;
    }

    public void setNewsRemarkListVOS(List<CommentBean> newsRemarkListVOS) {
        this.newsRemarkListVOS = newsRemarkListVOS;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
