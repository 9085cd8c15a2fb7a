// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the
// conversations of every user that has used this client, kept in memory. Sending stores the message
// in the sender's conversation and delivers a received copy to the other user (a group message: to
// every other user holding that group's conversation); listeners hear of copies for the logged-in
// user.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    /** Error code of a send without a logged-in user. */
    private static final int USER_NOT_LOGIN = 201;

    private final EMClient client;
    /** user -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private synchronized EMConversation find(String user, String conversationId, EMConversation.EMConversationType type,
                                             boolean createIfNotExists) {
        if (user == null || conversationId == null) {
            return null;
        }
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            if (!createIfNotExists) {
                return null;
            }
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        EMConversation conversation = conversations.get(conversationId);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(conversationId, type);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /** The logged-in user's conversation with this id, or null when there is none. */
    public EMConversation getConversation(String conversationId) {
        return find(client.getCurrentUser(), conversationId, EMConversation.EMConversationType.Chat, false);
    }

    /** The logged-in user's conversation with this id; made (empty) when asked and missing. */
    public EMConversation getConversation(String conversationId, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        return find(client.getCurrentUser(), conversationId, type, createIfNotExists);
    }

    /** The logged-in user's conversations that hold messages, by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        Map<String, EMConversation> conversations = conversationsByUser.get(client.getCurrentUser());
        if (conversations != null) {
            for (EMConversation conversation : conversations.values()) {
                if (!conversation.isEmpty()) {
                    result.put(conversation.conversationId(), conversation);
                }
            }
        }
        return result;
    }

    /** Conversations are kept in memory the whole time, so there is nothing to load from storage. */
    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getStatusCallback();
        String from = message.getFrom();
        if (from == null || !from.equals(client.getCurrentUser())) {
            if (callback != null) {
                callback.onError(USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        EMConversation.EMConversationType type =
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        List<String> recipients = new ArrayList<>();
        List<EMMessage> received = new ArrayList<>();
        synchronized (this) {
            find(from, message.getTo(), type, true).addMessage(message);
            if (group) {
                for (Map.Entry<String, Map<String, EMConversation>> entry : conversationsByUser.entrySet()) {
                    EMConversation conversation = entry.getValue().get(message.getTo());
                    if (!entry.getKey().equals(from) && conversation != null && conversation.isGroup()) {
                        recipients.add(entry.getKey());
                    }
                }
            } else if (message.getTo() != null) {
                recipients.add(message.getTo());
            }
            for (String recipient : recipients) {
                EMMessage copy = message.receivedCopy();
                find(recipient, copy.conversationId(), type, true).addMessage(copy);
                if (recipient.equals(client.getCurrentUser())) {
                    received.add(copy);
                }
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(received);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Tells the sender that the logged-in user has read this message of theirs: the message is
     * marked acked on both sides.
     */
    public void ackMessageRead(String sender, String messageId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        if (!client.getOptions().getRequireAck()) {
            return;
        }
        markAcked(find(user, sender, EMConversation.EMConversationType.Chat, false), messageId);
        markAcked(find(sender, user, EMConversation.EMConversationType.Chat, false), messageId);
    }

    private static void markAcked(EMConversation conversation, String messageId) {
        EMMessage message = conversation == null ? null : conversation.findMessage(messageId);
        if (message != null) {
            message.setAcked();
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }
}
