/*
 * Bundles a list of group conversations and a list of single unread items, both of
 * NewTabMessageBean, so they travel as one object. Lists are kept by reference, not copied; the
 * no-argument constructor leaves both null.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;

public class TempMessageBean {
    private ArrayList<NewTabMessageBean> groupConversationList;
    private ArrayList<NewTabMessageBean> singleUnreadList;

    public TempMessageBean() {
    }

    /**
     * Either argument may be null; nothing is checked.
     */
    public TempMessageBean(ArrayList<NewTabMessageBean> groupConversationList, ArrayList<NewTabMessageBean> singleUnreadList) {
        this.groupConversationList = groupConversationList;
        this.singleUnreadList = singleUnreadList;
    }

    public ArrayList<NewTabMessageBean> getGroupConversationList() {
        return groupConversationList;
    }

    public ArrayList<NewTabMessageBean> getSingleUnreadList() {
        return singleUnreadList;
    }

    public void setGroupConversationList(ArrayList<NewTabMessageBean> groupConversationList) {
        this.groupConversationList = groupConversationList;
    }

    public void setSingleUnreadList(ArrayList<NewTabMessageBean> singleUnreadList) {
        this.singleUnreadList = singleUnreadList;
    }
}
