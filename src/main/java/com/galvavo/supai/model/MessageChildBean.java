/*
 * Represents one entry in a message list. It combines chat metadata (type codes, friend or group
 * identity, icon and permission flags) with the Hyphenate chat SDK's conversation and last-message
 * objects. The metadata fields follow the capitalised keys in the doc comment sample, while
 * conversation and lastMsg are lowercase and are set separately. The class only stores and returns
 * values: unset references read back as null, ints as 0 and booleans as false.
 */
package com.galvavo.supai.model;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class MessageChildBean {
    /**
     * ChatType : 1
     * GroupType : 1
     * IsCanChat : false
     * IsOfficialAuth : true
     */

    private int ChatType;
    private String FriendImAccountId;
    private String FriendNickName;
    private String GroupId;
    private String GroupName;
    private int GroupType;
    private String IconUrl;
    /**
     * The boolean getters keep the doubled prefix (isIsCanChat, isIsOfficialAuth), and that prefix
     * becomes part of the bean property names.
     */
    private boolean IsCanChat;
    private boolean IsOfficialAuth;
    /**
     * Stored by reference; this class neither copies nor reads it, so the entry reflects whatever
     * state that SDK object has when it is accessed.
     */
    private EMConversation conversation;
    private EMMessage lastMsg;

    public int getChatType() {
        return ChatType;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public String getFriendImAccountId() {
        return FriendImAccountId;
    }

    public String getFriendNickName() {
        return FriendNickName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public int getGroupType() {
        return GroupType;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public EMMessage getLastMsg() {
        return lastMsg;
    }

    public boolean isIsCanChat() {
        return IsCanChat;
    }

    public boolean isIsOfficialAuth() {
        return IsOfficialAuth;
    }

    public void setChatType(int chatType) {
        ChatType = chatType;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public void setFriendImAccountId(String friendImAccountId) {
        FriendImAccountId = friendImAccountId;
    }

    public void setFriendNickName(String friendNickName) {
        FriendNickName = friendNickName;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setGroupType(int groupType) {
        GroupType = groupType;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public void setIsCanChat(boolean isCanChat) {
        IsCanChat = isCanChat;
    }

    public void setIsOfficialAuth(boolean isOfficialAuth) {
        IsOfficialAuth = isOfficialAuth;
    }

    public void setLastMsg(EMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }
}
