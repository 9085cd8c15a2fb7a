/*
 * Holds one message-list response: a total count plus separate lists of comment, thumb-up and
 * collect notices. All three lists hold the same PostsNoticeListBean type.
 */
package com.galvavo.supai.model;

import java.util.List;

/**
 * @名称 CommonPostMsgRespBean()
 * @描述 消息列表Bean
 */

public class CommonPostMsgRespBean {

    /**
     * Set independently of the three lists, so it need not equal the size of any one list or of
     * all three together.
     */
    private int TotalCount;
    private List<PostsNoticeListBean> PostCommentList;
    private List<PostsNoticeListBean> ThumbUpList;
    private List<PostsNoticeListBean> CollectList;

    public List<PostsNoticeListBean> getCollectList() {
        return CollectList;
    }

    public List<PostsNoticeListBean> getPostCommentList() {
        return PostCommentList;
    }

    public List<PostsNoticeListBean> getThumbUpList() {
        return ThumbUpList;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setCollectList(List<PostsNoticeListBean> collectList) {
        CollectList = collectList;
    }

    public void setPostCommentList(List<PostsNoticeListBean> postCommentList) {
        PostCommentList = postCommentList;
    }

    public void setThumbUpList(List<PostsNoticeListBean> thumbUpList) {
        ThumbUpList = thumbUpList;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
