/*
 * Owns one chat row and the message it currently shows. createChatRow must run before setup,
 * because setup calls into the row that createChatRow stores. Subclasses supply the row and may
 * override onBubbleClick and handleReceiveMessage, which do nothing here.
 */
package com.galvavo.supai.view.easeui.widget.presenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.galvavo.supai.view.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMMessage;

/**
 * 一种聊天行的呈现者：createChatRow 用 onCreateChatRow 建行并把气泡点击交给 onBubbleClick；
 * setup 把消息放进行里，收到的消息再走 handleReceiveMessage。
 */
public abstract class EaseChatRowPresenter {
    private EaseChatRow chatRow;
    private Context context;
    private EMMessage message;

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        this.context = cxt;
        this.message = message;
        chatRow = onCreateChatRow(cxt, message, position, adapter);
        chatRow.setBubbleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than the createChatRow parameter, so after setup swaps
                // the message, a tap reports the new one.
                onBubbleClick(EaseChatRowPresenter.this.message);
            }
        });
        return chatRow;
    }

    public void setup(EMMessage message, int position) {
        this.message = message;
        chatRow.setUpView(message, position);
        // Runs on every setup of a received message, after the row is filled, including when a row
        // is bound to the same message again.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            handleReceiveMessage(message);
        }
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    public void onBubbleClick(EMMessage message) {
    }

    protected void handleReceiveMessage(EMMessage message) {
    }

    public Context getContext() {
        return context;
    }
}
