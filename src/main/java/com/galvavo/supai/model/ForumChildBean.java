/*
 * Holds one forum post as shown in a list: author identity, counters, viewer-specific flags,
 * topics, an attached comment, and image and video files, plus a display type for the row. Four
 * static nested beans describe the list and object parts: identity entries, topics, a single
 * comment, and one file type used for both the image and video lists. All data moves through plain
 * getters and setters with no validation or copying. itemType is the only field with a non-default
 * starting value.
 */
package com.galvavo.supai.model;

import java.util.List;

public class ForumChildBean {
    /**
     * The two row-type values are public static but not final, so any code can reassign them.
     * itemType reads ITEM_TYPE_1 only when each bean is created.
     */
    public static int ITEM_TYPE_1 = 1;
    public static int ITEM_TYPE_2 = 2;
    private List<AccountIdentityListBean> AccountIdentityList;
    private int CommentCount;
    private String CreateTime;
    private ForumPostCommentBean ForumPostComment;
    /**
     * Every list field is null until its setter runs, and its getter returns the stored list
     * itself. Changes made through a returned list show up in this bean.
     */
    private List<ForumPostTopicListBean> ForumPostTopicList;
    private String HeaderImgUrl;
    private int Id;
    /**
     * The boolean flags start as false. Their getters are named isIsBpoMember, isIsCollect and so
     * on, because the "is" prefix is added to field names that already begin with Is.
     */
    private boolean IsBpoMember;
    private boolean IsBpoOfficial;
    private boolean IsCollect;
    private boolean IsExpert;
    private boolean IsFocusUser;
    private boolean IsThumbUp;
    private int PostCategoryId;
    /**
     * PostImgFileList and PostVideoFileList share the PostFileListBean type. Only the list a file
     * sits in tells an image apart from a video.
     */
    private List<PostFileListBean> PostImgFileList;
    private int PostStatus;
    private List<PostFileListBean> PostVideoFileList;
    private String ShortContent;
    private int ThumbUpCount;
    private String Title;
    private String UpdateTime;
    private String UserCode;
    private String UserName;
    /**
     * Starts as ITEM_TYPE_1 unless setItemType is called. The setter accepts any int, not just the
     * two declared constants.
     */
    private int itemType = ITEM_TYPE_1;

    public List<AccountIdentityListBean> getAccountIdentityList() {
        return AccountIdentityList;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public ForumPostCommentBean getForumPostComment() {
        return ForumPostComment;
    }

    public List<ForumPostTopicListBean> getForumPostTopicList() {
        return ForumPostTopicList;
    }

    public String getHeaderImgUrl() {
        return HeaderImgUrl;
    }

    public int getId() {
        return Id;
    }

    /**
     * Returns 1 for a new bean until setItemType changes it, whatever data the other fields hold.
     */
    public int getItemType() {
        return itemType;
    }

    public int getPostCategoryId() {
        return PostCategoryId;
    }

    public List<PostFileListBean> getPostImgFileList() {
        return PostImgFileList;
    }

    public int getPostStatus() {
        return PostStatus;
    }

    public List<PostFileListBean> getPostVideoFileList() {
        return PostVideoFileList;
    }

    public String getShortContent() {
        return ShortContent;
    }

    public int getThumbUpCount() {
        return ThumbUpCount;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isIsBpoMember() {
        return IsBpoMember;
    }

    public boolean isIsBpoOfficial() {
        return IsBpoOfficial;
    }

    public boolean isIsCollect() {
        return IsCollect;
    }

    public boolean isIsExpert() {
        return IsExpert;
    }

    public boolean isIsFocusUser() {
        return IsFocusUser;
    }

    public boolean isIsThumbUp() {
        return IsThumbUp;
    }

    public void setAccountIdentityList(List<AccountIdentityListBean> AccountIdentityList) {
        this.AccountIdentityList = AccountIdentityList;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setForumPostComment(ForumPostCommentBean ForumPostComment) {
        this.ForumPostComment = ForumPostComment;
    }

    public void setForumPostTopicList(List<ForumPostTopicListBean> ForumPostTopicList) {
        this.ForumPostTopicList = ForumPostTopicList;
    }

    public void setHeaderImgUrl(String HeaderImgUrl) {
        this.HeaderImgUrl = HeaderImgUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsBpoMember(boolean IsBpoMember) {
        this.IsBpoMember = IsBpoMember;
    }

    public void setIsBpoOfficial(boolean IsBpoOfficial) {
        this.IsBpoOfficial = IsBpoOfficial;
    }

    public void setIsCollect(boolean IsCollect) {
        this.IsCollect = IsCollect;
    }

    public void setIsExpert(boolean IsExpert) {
        this.IsExpert = IsExpert;
    }

    public void setIsFocusUser(boolean IsFocusUser) {
        this.IsFocusUser = IsFocusUser;
    }

    public void setIsThumbUp(boolean IsThumbUp) {
        this.IsThumbUp = IsThumbUp;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPostCategoryId(int PostCategoryId) {
        this.PostCategoryId = PostCategoryId;
    }

    public void setPostImgFileList(List<PostFileListBean> PostImgFileList) {
        this.PostImgFileList = PostImgFileList;
    }

    public void setPostStatus(int PostStatus) {
        this.PostStatus = PostStatus;
    }

    public void setPostVideoFileList(List<PostFileListBean> PostVideoFileList) {
        this.PostVideoFileList = PostVideoFileList;
    }

    public void setShortContent(String ShortContent) {
        this.ShortContent = ShortContent;
    }

    public void setThumbUpCount(int ThumbUpCount) {
        this.ThumbUpCount = ThumbUpCount;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * One uploaded file of a post, either an image or a video. CoverImgUrl sits beside FileUrl so
     * each file carries both URLs, and all fields are set independently.
     */
    public static class PostFileListBean {
        private String CoverImgUrl;
        private String CreateTime;
        private String FileName;
        private String FileUrl;
        private int Id;

        public String getCoverImgUrl() {
            return CoverImgUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getFileName() {
            return FileName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public int getId() {
            return Id;
        }

        public void setCoverImgUrl(String CoverImgUrl) {
            this.CoverImgUrl = CoverImgUrl;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public void setId(int Id) {
            this.Id = Id;
        }
    }

    /**
     * One topic tag attached to a post. CreateTime is a plain String, so no date format is
     * enforced here.
     */
    public static class ForumPostTopicListBean {
        private String CreateTime;
        private int Id;
        private String TopicTitle;

        public String getCreateTime() {
            return CreateTime;
        }

        public int getId() {
            return Id;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        /**
         * The parameter is named TopicNanme but is stored into TopicTitle, which getTopicTitle
         * returns.
         */
        public void setTopicTitle(String TopicNanme) {
            this.TopicTitle = TopicNanme;
        }
    }

    /**
     * One identity record of the post's author. AuthConfigId is an int here, while GoToExamBean in
     * this package stores authConfigId as a String, so comparing the two needs a conversion.
     */
    public static class AccountIdentityListBean {
        private int AuthAccRecordId;
        private int AuthConfigId;
        private int Id;
        private String IdentityName;
        private int IdentityType;

        public int getAuthAccRecordId() {
            return AuthAccRecordId;
        }

        public int getAuthConfigId() {
            return AuthConfigId;
        }

        public int getId() {
            return Id;
        }

        public String getIdentityName() {
            return IdentityName;
        }

        public int getIdentityType() {
            return IdentityType;
        }

        public void setAuthAccRecordId(int AuthAccRecordId) {
            this.AuthAccRecordId = AuthAccRecordId;
        }

        public void setAuthConfigId(int AuthConfigId) {
            this.AuthConfigId = AuthConfigId;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setIdentityName(String IdentityName) {
            this.IdentityName = IdentityName;
        }

        public void setIdentityType(int IdentityType) {
            this.IdentityType = IdentityType;
        }
    }

    /**
     * A single comment embedded in the post. It repeats its own UserCode and UserName, which can
     * differ from the post author's fields on the outer bean.
     */
    public static class ForumPostCommentBean {
        private String Content;
        private String CreateTime;
        private int Id;
        private String UserCode;
        private String UserName;

        public String getContent() {
            return Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getId() {
            return Id;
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

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
