/*
 * Uses a plain EaseChatRow for text messages, so the bubble shows the summary with smileys
 * converted, and sends a read receipt from handleReceiveMessage.
 */
package com.galvavo.supai.view.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 文字消息：行显示正文（带表情）；收到的单聊消息未回执时发已读回执。
 */
public class EaseChatTextPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRow(cxt, message, position, adapter);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        // Checks isAcked first and sends receipts only for one-to-one chats, so group messages get
        // none here; a HyphenateException is only printed and does not affect the row.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }
}
