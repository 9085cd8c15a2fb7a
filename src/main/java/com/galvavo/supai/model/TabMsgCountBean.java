/*
 * Holds a set of counters and two flags as one value object, with getters and setters only. The
 * boolean getters are named isIsMaster and isIsOpenMasterConsult, built from the field names, and
 * int fields read 0 when never set.
 */
package com.galvavo.supai.model;

public class TabMsgCountBean {
    /**
     * CollecCount : 2
     * CommentCount : 0
     * IsMaster : false
     * MsgTotalCount : 0
     * ThumbUpCount : 0
     * ConsultTotalCount:0
     * FocusUserCount:99
     */

    private int CollecCount;
    private int CommentCount;
    private boolean IsMaster;
    /**
     * A single stored total, independent of the per-kind counts such as CommentCount and
     * ThumbUpCount.
     */
    private int MsgTotalCount;
    private int ThumbUpCount;
    /**
     * ReceiveConsultCount, SendConsultCount and IsOpenMasterConsult are not in the sample above;
     * when never set they read 0 and false.
     */
    private int ReceiveConsultCount;
    private int SendConsultCount;
    /**
     * Stored on its own and not computed from the receive and send counts; keeping the three
     * consistent is up to whatever sets them.
     */
    private int ConsultTotalCount;
    private boolean IsOpenMasterConsult;
    private int FocusUserCount;

    public int getCollecCount() {
        return CollecCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getConsultTotalCount() {
        return ConsultTotalCount;
    }

    public int getFocusUserCount() {
        return FocusUserCount;
    }

    public int getMsgTotalCount() {
        return MsgTotalCount;
    }

    public int getReceiveConsultCount() {
        return ReceiveConsultCount;
    }

    public int getSendConsultCount() {
        return SendConsultCount;
    }

    public int getThumbUpCount() {
        return ThumbUpCount;
    }

    public boolean isIsMaster() {
        return IsMaster;
    }

    public boolean isIsOpenMasterConsult() {
        return IsOpenMasterConsult;
    }

    public void setCollecCount(int collecCount) {
        CollecCount = collecCount;
    }

    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    public void setConsultTotalCount(int consultTotalCount) {
        ConsultTotalCount = consultTotalCount;
    }

    public void setFocusUserCount(int focusUserCount) {
        FocusUserCount = focusUserCount;
    }

    public void setIsMaster(boolean isMaster) {
        IsMaster = isMaster;
    }

    public void setIsOpenMasterConsult(boolean isOpenMasterConsult) {
        IsOpenMasterConsult = isOpenMasterConsult;
    }

    public void setMsgTotalCount(int msgTotalCount) {
        MsgTotalCount = msgTotalCount;
    }

    public void setReceiveConsultCount(int receiveConsultCount) {
        ReceiveConsultCount = receiveConsultCount;
    }

    public void setSendConsultCount(int sendConsultCount) {
        SendConsultCount = sendConsultCount;
    }

    public void setThumbUpCount(int thumbUpCount) {
        ThumbUpCount = thumbUpCount;
    }
}
