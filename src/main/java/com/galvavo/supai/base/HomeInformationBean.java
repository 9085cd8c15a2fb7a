/*
 * Carries one news item's id, title, type name, add time, top flag, image URL and link URL through
 * plain getters and setters with no checks, so unset fields stay null, 0 or false.
 */
package com.galvavo.supai.base;

public class HomeInformationBean {
    private int NewsId;
    private String Title;
    private String NewsTypeName;
    private String AddTime;
    private boolean IsTop;
    private String ImagesUrl;
    private String NewsUrl;

    public int getNewsId() {
        return NewsId;
    }

    public String getTitle() {
        return Title;
    }

    public void setNewsId(int newsId) {
        NewsId = newsId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNewsTypeName() {
        return NewsTypeName;
    }

    public void setNewsTypeName(String newsTypeName) {
        NewsTypeName = newsTypeName;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    /**
     * Applying the is-prefix rule for booleans to the field IsTop gives the doubled name isIsTop;
     * there is no isTop method.
     */
    public boolean isIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean top) {
        IsTop = top;
    }

    public String getImagesUrl() {
        return ImagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        ImagesUrl = imagesUrl;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        NewsUrl = newsUrl;
    }
}
