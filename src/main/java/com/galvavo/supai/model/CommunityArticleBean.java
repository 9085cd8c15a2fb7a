/*
 * Holds one community post: its id, title, short content, user code and category id, plus lists of
 * topics, video files and image files. Each list is null until set and is stored and returned by
 * reference, not copied. The nested ForumPostTopicListBean holds one topic's id, creation time and
 * title.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CommunityArticleBean {

    private int Id;
    private String Title;
    private String ShortContent;
    private String UserCode;
    private int PostCategoryId;
    private List<ForumPostTopicListBean> ForumPostTopicList;
    /**
     * The video list and the image list both use VideoInfoBean as their element type, so one media
     * bean type holds both kinds of file.
     */
    private List<VideoInfoBean> PostVideoFileList;
    private List<VideoInfoBean> PostImgFileList;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getShortContent() {
        return ShortContent;
    }

    public void setShortContent(String ShortContent) {
        this.ShortContent = ShortContent;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public int getPostCategoryId() {
        return PostCategoryId;
    }

    public void setPostCategoryId(int PostCategoryId) {
        this.PostCategoryId = PostCategoryId;
    }

    public List<ForumPostTopicListBean> getForumPostTopicList() {
        // Returns the stored list itself, not a copy; callers must check it for null before
        // iterating.
        return ForumPostTopicList;
    }

    public void setForumPostTopicList(List<ForumPostTopicListBean> ForumPostTopicList) {
        this.ForumPostTopicList = ForumPostTopicList;
    }

    public List<VideoInfoBean> getPostVideoFileList() {
        return PostVideoFileList;
    }

    public void setPostVideoFileList(List<VideoInfoBean> PostVideoFileList) {
        this.PostVideoFileList = PostVideoFileList;
    }

    public List<VideoInfoBean> getPostImgFileList() {
        return PostImgFileList;
    }

    public void setPostImgFileList(List<VideoInfoBean> PostImgFileList) {
        this.PostImgFileList = PostImgFileList;
    }

    /**
     * A topic entry attached to a post; CreateTime is a raw string, so sorting or displaying by
     * time means parsing it first.
     */
    public static class ForumPostTopicListBean {

        private int Id;
        private String CreateTime;
        private String TopicTitle;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getTopicTitle() {
            return TopicTitle;
        }

        public void setTopicTitle(String TopicTitle) {
            this.TopicTitle = TopicTitle;
        }
    }
}
