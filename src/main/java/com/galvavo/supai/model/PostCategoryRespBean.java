/*
 * Bundles a list of ForumChildBean items with a separate TotalCount; nothing here derives the
 * count from the list, so the two can differ.
 */
package com.galvavo.supai.model;

import java.util.List;

public class PostCategoryRespBean {

    private int TotalCount;
    private List<ForumChildBean> PostList;

    public List<ForumChildBean> getPostList() {
        return PostList;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setPostList(List<ForumChildBean> PostList) {
        this.PostList = PostList;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }


}
