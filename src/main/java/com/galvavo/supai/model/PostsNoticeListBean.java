/*
 * Stores one notice record as twelve private fields, each read and written through a plain getter
 * and setter with no validation. Three int ids (Id, PostId and ContentId) sit side by side as
 * separate values, and two content and type pairs are kept apart: Content with ContentType, and
 * ToContent with ToContentType.
 */
package com.galvavo.supai.model;

public class PostsNoticeListBean {

    private String Content;
    private int ContentId;
    /**
     * Type codes are raw ints with no range check; an unset one reads 0, which looks the same as a
     * stored 0.
     */
    private int ContentType;
    /**
     * CreateTime is an unparsed String, so any ordering or formatting by time needs the caller to
     * parse it.
     */
    private String CreateTime;
    private String HeaderImgUrl;
    /**
     * Id, PostId and ContentId are independent fields; setting one never changes the others.
     */
    private int Id;
    private int PostId;
    private String Title;
    private String ToContent;
    private int ToContentType;
    private String UserCode;
    private String UserName;

    public String getContent() {
        return Content;
    }

    public int getContentId() {
        return ContentId;
    }

    public int getContentType() {
        return ContentType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHeaderImgUrl() {
        return HeaderImgUrl;
    }

    public int getId() {
        return Id;
    }

    public int getPostId() {
        return PostId;
    }

    public String getTitle() {
        return Title;
    }

    public String getToContent() {
        return ToContent;
    }

    public int getToContentType() {
        return ToContentType;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setContentId(int ContentId) {
        this.ContentId = ContentId;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setHeaderImgUrl(String HeaderImgUrl) {
        this.HeaderImgUrl = HeaderImgUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setPostId(int PostId) {
        this.PostId = PostId;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setToContent(String ToContent) {
        this.ToContent = ToContent;
    }

    public void setToContentType(int ToContentType) {
        this.ToContentType = ToContentType;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
