/*
 * Wraps a list of community posts together with a TotalCount that is stored on its own and never
 * computed from PostList, so the two can differ.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CommunityArticleRespBean {
    private int TotalCount;
    private List<CommunityArticleBean> PostList;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<CommunityArticleBean> getPostList() {
        return PostList;
    }

    public void setPostList(List<CommunityArticleBean> PostList) {
        this.PostList = PostList;
    }
}
