// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): one chat
// message. The sender keeps the sent message; each recipient gets its own received copy (same id),
// unread until its conversation is marked read.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final String msgId;
    private final long msgTime;
    private final String from;
    private final String to;
    private final Type type;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private final EMMessageBody body;
    private final Map<String, Object> attributes;
    private volatile boolean unread;
    private volatile boolean acked;
    private volatile EMCallBack statusCallback;

    private EMMessage(String msgId, long msgTime, String from, String to, Type type, Direct direct,
                      EMMessageBody body, Map<String, Object> attributes) {
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.from = from;
        this.to = to;
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.attributes = attributes;
        this.unread = direct == Direct.RECEIVE;
    }

    /** A text message from the logged-in user to a user (or, after setChatType, a group). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(UUID.randomUUID().toString(), System.currentTimeMillis(),
                EMClient.getInstance().getCurrentUser(), to, Type.TXT, Direct.SEND,
                new EMTextMessageBody(content), new HashMap<String, Object>());
    }

    /** The recipient's copy of a sent message. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, msgTime, from, to, type, Direct.RECEIVE, body,
                new HashMap<String, Object>(attributes));
        copy.chatType = chatType;
        return copy;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    String getTo() {
        return to;
    }

    /** The conversation it belongs to: the group, or the other user of a one-to-one chat. */
    public String conversationId() {
        if (chatType == ChatType.Chat && direct == Direct.RECEIVE) {
            return from;
        }
        return to;
    }

    public boolean isAcked() {
        return acked;
    }

    void setAcked() {
        acked = true;
    }

    boolean isUnread() {
        return unread;
    }

    void markRead() {
        unread = false;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getStatusCallback() {
        return statusCallback;
    }

    public int getIntAttribute(String name, int defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }
}
