/*
 * Holds one article for a list as plain data: title, counts, a time string, url, body,
 * introduction, type id and name, id, a top marker and image urls. It also has an int itemType and
 * two int constants, 1 and 2, named for item types. Nothing in the class checks itemType against
 * those constants. itemType is set only through the int constructor or setItemType.
 */
package com.galvavo.supai.model;

import java.util.List;

public class HotArticleBean {

    /**
     * The values are 1 and 2. 0, the default of itemType, matches neither.
     */
    public static final int ITEM_TYPE_MORE = 1;
    public static final int ITEM_TYPE_ONE = 2;

    private String title;
    private int remarkCount;
    /**
     * The time is a string, and nothing here parses or formats it.
     */
    private String addtime;
    private String url;

    private int browsecount;

    private String body;

    private String introduce;

    private int newstypeid;

    private String newsTypeName;

    private int newsid;

    /**
     * A String rather than a boolean, stored as given with no parsing.
     */
    private String istop;

    /**
     * The list reference is kept and returned as is, and is null until set.
     */
    private List<String> imageUrlList;

    private int itemType;

    /**
     * Leaves itemType at 0, which is neither ITEM_TYPE_MORE nor ITEM_TYPE_ONE.
     */
    public HotArticleBean() {
    }

    /**
     * Sets only itemType, and every other field keeps its default. For example, new
     * HotArticleBean(ITEM_TYPE_ONE) has itemType 2, a null title and 0 counts.
     */
    public HotArticleBean(int itemType) {
        this.itemType = itemType;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getBody() {
        return body;
    }

    public int getBrowsecount() {
        return browsecount;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIstop() {
        return istop;
    }

    public int getItemType() {
        return itemType;
    }

    public String getNewsTypeName() {
        return newsTypeName;
    }

    public int getNewsid() {
        return newsid;
    }

    public int getNewstypeid() {
        return newstypeid;
    }

    public int getRemarkCount() {
        return remarkCount;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBrowsecount(int browsecount) {
        this.browsecount = browsecount;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNewsTypeName(String newsTypeName) {
        this.newsTypeName = newsTypeName;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public void setNewstypeid(int newstypeid) {
        this.newstypeid = newstypeid;
    }

    public void setRemarkCount(int remarkCount) {
        this.remarkCount = remarkCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
