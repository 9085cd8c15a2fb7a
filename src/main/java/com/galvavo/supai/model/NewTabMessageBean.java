/*
 * Bundles what one list row needs. The Hyphenate SDK's EMConversation and EMMessage objects are
 * held by reference alongside plain strings and a count. There is no logic and no Parcelable
 * support, so a row lives only in memory.
 */
package com.galvavo.supai.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * One conversation row of the message tab / private chat list: the IM conversation, its last
 * message and unread count, and the title and icon shown for it.
 */
public class NewTabMessageBean {
    /**
     * Stored separately from conversationObj; setting one does not update the other.
     */
    private String conversationId;
    private EMConversation conversationObj;
    private EMMessage lastMessage;
    /**
     * A stored int that does not follow later changes to the conversation until it is set again.
     */
    private int unreadMsgCount;
    private String groupName;
    private String userIcon;

    public NewTabMessageBean() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public EMConversation getConversationObj() {
        return conversationObj;
    }

    public void setConversationObj(EMConversation conversationObj) {
        this.conversationObj = conversationObj;
    }

    public EMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(EMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
