/*
 * Bundles two unread counts for display, set either through the two-argument constructor or
 * through the setters.
 */
package com.galvavo.supai.model;

public class MsgCountBean {
    private int imMsgCount;//消息数量(私信消息、系统消息、求购信息)
    private int consultCount;//顾问消息数量
    /**
     * Leaves both counts at 0, the same result as new MsgCountBean(0, 0).
     */
    public MsgCountBean() {
    }

    public int getConsultCount() {
        return consultCount;
    }

    public int getImMsgCount() {
        return imMsgCount;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public void setImMsgCount(int imMsgCount) {
        this.imMsgCount = imMsgCount;
    }

    public MsgCountBean(int imMsgCount, int consultCount) {
        this.imMsgCount = imMsgCount;
        this.consultCount = consultCount;
    }
}
