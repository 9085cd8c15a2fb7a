/*
 * Holds one record as a plain mutable value: eleven private fields, each exposed through one
 * getter and one setter that read or write it with no checks or conversion. Fields left unset keep
 * Java defaults: null for the String fields, 0 for PostId, OperationType and ReplyType, and false
 * for IsDelete.
 */
package com.galvavo.supai.model;

public class PersonalHomePageBean {

    private String CommentContent;
    private String HeaderImgUrl;
    /**
     * The only boolean field; its accessors drop the Is prefix, so isDelete and setDelete are the
     * names that other code or any property-based tool sees for it.
     */
    private boolean IsDelete;
    /**
     * A time kept as an unparsed String; nothing here checks or converts its format.
     */
    private String OperationTime;
    /**
     * OperationType and ReplyType are raw ints with no range check; 0 is both the default and a
     * value a setter can store, so an unset code reads the same as an explicit 0.
     */
    private int OperationType;
    private int PostId;
    private int ReplyType;
    private String ShortContent;
    private String Title;
    private String UserCode;
    private String UserName;

    public String getCommentContent() {
        return CommentContent;
    }

    public String getHeaderImgUrl() {
        return HeaderImgUrl;
    }

    public String getOperationTime() {
        return OperationTime;
    }

    public int getOperationType() {
        return OperationType;
    }

    public int getPostId() {
        return PostId;
    }

    public int getReplyType() {
        return ReplyType;
    }

    public String getShortContent() {
        return ShortContent;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    public void setHeaderImgUrl(String HeaderImgUrl) {
        this.HeaderImgUrl = HeaderImgUrl;
    }

    public void setOperationTime(String OperationTime) {
        this.OperationTime = OperationTime;
    }

    public void setOperationType(int OperationType) {
        this.OperationType = OperationType;
    }

    public void setPostId(int PostId) {
        this.PostId = PostId;
    }

    public void setReplyType(int ReplyType) {
        this.ReplyType = ReplyType;
    }

    public void setShortContent(String ShortContent) {
        this.ShortContent = ShortContent;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
