/*
 * Item of the BaseAcceptJobDetailBean family that carries four comment strings: an overall
 * comment, two marks and a description.
 */
package com.galvavo.supai.model;

public class AcceptJobDetailCommentBean extends BaseAcceptJobDetailBean {
    private String totalityComment;
    private String liveConcertMark;
    private String sendWorkDespMark;
    private String commentDesp;

    /**
     * Takes only the item type, so every comment string stays null until its setter is called, and
     * readers must allow for null.
     */
    public AcceptJobDetailCommentBean(int itemType) {
        super(itemType);
    }

    public String getCommentDesp() {
        return commentDesp;
    }

    public void setCommentDesp(String commentDesp) {
        this.commentDesp = commentDesp;
    }

    public String getSendWorkDespMark() {
        return sendWorkDespMark;
    }

    public void setSendWorkDespMark(String sendWorkDespMark) {
        this.sendWorkDespMark = sendWorkDespMark;
    }

    public String getLiveConcertMark() {
        return liveConcertMark;
    }

    public void setLiveConcertMark(String liveConcertMark) {
        this.liveConcertMark = liveConcertMark;
    }

    public String getTotalityComment() {
        return totalityComment;
    }

    public void setTotalityComment(String totalityComment) {
        this.totalityComment = totalityComment;
    }
}
