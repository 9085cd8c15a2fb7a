/*
 * Reads BtnType with a default of -1, so a message without it, or with any value other than 1 or
 * 2, shows only its body line.
 */
package com.galvavo.supai.view.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 系统提醒：显示正文；带 BtnType（1 评价、2 会员）时下方提示可点击查看。
 */
public class SpChatSystemWarnRowText extends EaseChatRow {

    public SpChatSystemWarnRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        addLine(((EMTextMessageBody) message.getBody()).getMessage(), 14, "#333333");
        int btnType = message.getIntAttribute("BtnType", -1);
        // Only a hint line is added here; taps on the bubble go to the presenter's onBubbleClick.
        if (btnType == 1 || btnType == 2) {
            addLine("点击查看", 13, "#4A6B9D");
        }
    }
}
