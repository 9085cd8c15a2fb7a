// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the groups of
// the logged-in user, i.e. the groups whose conversation the user holds (group messages only reach
// members).
package com.hyphenate.chat;

public class EMGroupManager {

    private final EMChatManager chatManager;

    EMGroupManager(EMChatManager chatManager) {
        this.chatManager = chatManager;
    }

    /** The group with this id, or null when the user is not in it. */
    public EMGroup getGroup(String groupId) {
        EMConversation conversation = chatManager.getConversation(groupId);
        return conversation != null && conversation.isGroup() ? new EMGroup(groupId) : null;
    }
}
