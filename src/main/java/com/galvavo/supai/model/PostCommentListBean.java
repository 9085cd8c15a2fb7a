/*
 * Holds a list of CommentItemBean items and a TotalCount that is set on its own; the count is not
 * computed from the list, and the list stays null until it is set.
 */
package com.galvavo.supai.model;

import java.util.List;

public class PostCommentListBean {

    private int TotalCount;
    private List<CommentItemBean> PostCommentList;

    public int getTotalCount() {
        return TotalCount;
    }

    public List<CommentItemBean> getPostCommentList() {
        return PostCommentList;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public void setPostCommentList(List<CommentItemBean> PostCommentList) {
        this.PostCommentList = PostCommentList;
    }

}
