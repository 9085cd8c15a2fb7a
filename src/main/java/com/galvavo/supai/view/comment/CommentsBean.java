/*
 * Plain holder for one row shown by CommentsView: the content, the commenting user and an optional
 * reply target; commentsId is stored but not read there.
 */
package com.galvavo.supai.view.comment;

/**
 * CommentsView 的一行：评论人、被回复人（可为空）和内容。
 */
public class CommentsBean {
    private int commentsId;
    private String content;
    private CommentsUserBean commentsUser;
    /**
     * When null, the row shows only the commenter's name before the content, with no reply part.
     */
    private CommentsUserBean replyUser;

    public int getCommentsId() {
        return commentsId;
    }

    public void setCommentsId(int commentsId) {
        this.commentsId = commentsId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentsUserBean getCommentsUser() {
        return commentsUser;
    }

    public void setCommentsUser(CommentsUserBean commentsUser) {
        this.commentsUser = commentsUser;
    }

    public CommentsUserBean getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(CommentsUserBean replyUser) {
        this.replyUser = replyUser;
    }
}
