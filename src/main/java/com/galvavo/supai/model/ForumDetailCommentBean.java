/*
 * Describes one row of a post detail list. itemType picks the row kind from the TYPE_ constants,
 * and sortType holds one of the three SORT_TYPE_ values. The no-arg constructor keeps TYPE_COMMON,
 * and the int constructor sets the kind up front. Neither constructor checks that baseDetailInfo
 * or commentItemBean matches the chosen kind.
 */
package com.galvavo.supai.model;

public class ForumDetailCommentBean {
    public static final int TYPE_FIRST=1;  //详情信息
    /**
     * Marks a row between the detail row and the comment title. It has no data field of its own
     * here.
     */
    public static final int TYPE_WEBVIEW = 2;
    public static final int TYPE_COMMENT_TITLE=3; //评论标题
    public static final int TYPE_COMMON=4;  //评论
    public static final int SORT_TYPE_0=0;
    public static final int SORT_TYPE_1=1;
    public static final int SORT_TYPE_2=2;
    private PostDetailBean baseDetailInfo;
    private int  itemType=TYPE_COMMON;
    private CommentItemBean commentItemBean;
    /**
     * An int, not a boolean, so callers compare against 0 for the default state.
     */
    private int isFollow=0;//是否关注
    private int sortType=SORT_TYPE_0;

    public ForumDetailCommentBean(){

    }

    public ForumDetailCommentBean(int itemType){
        this.itemType=itemType;
    }

    public PostDetailBean getBaseDetailInfo() {
        return baseDetailInfo;
    }

    public CommentItemBean getCommentItemBean() {
        return commentItemBean;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getItemType() {
        return itemType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setBaseDetailInfo(PostDetailBean baseDetailInfo) {
        this.baseDetailInfo = baseDetailInfo;
    }

    public void setCommentItemBean(CommentItemBean commentItemBean) {
        this.commentItemBean = commentItemBean;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}
