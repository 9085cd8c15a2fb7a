/*
 * Holds a TotalCount and a list of ForumTopicListBean entries, each with an IconUrl, Id and Title.
 * TotalCount is stored apart from the list, so nothing here keeps it equal to the list's size.
 */
package com.galvavo.supai.model;

import java.util.List;

public class PostTopicBean {

    private int TotalCount;
    private List<ForumTopicListBean> ForumTopicList;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<ForumTopicListBean> getForumTopicList() {
        return ForumTopicList;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setForumTopicList(List<ForumTopicListBean> ForumTopicList) {
        this.ForumTopicList = ForumTopicList;
    }

    /**
     * A static nested class, so instances exist without an outer PostTopicBean; each entry is a
     * plain holder whose Id defaults to 0 and whose Strings default to null.
     */
    public static class ForumTopicListBean {

        private String IconUrl;
        private int Id;
        private String Title;

        public String getIconUrl() {
            return IconUrl;
        }

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
