/*
 * Parses the text body as JSON into SpChatCustomerServiceRowBean and stacks a 15sp title over two
 * 13sp labelled lines. If parsing yields null, the bubble shows the base summary line instead.
 */
package com.galvavo.supai.view.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.galvavo.supai.model.SpChatCustomerServiceRowBean;
import com.galvavo.supai.utils.GsonUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 客服会话里的工单卡片：正文 JSON 为 SpChatCustomerServiceRowBean，显示工单标题、单号与服务类型。
 */
public class SpChatCustomerServiceRowText extends EaseChatRow {

    public SpChatCustomerServiceRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        SpChatCustomerServiceRowBean bean = GsonUtils.fromJson2(((EMTextMessageBody) message.getBody()).getMessage(),
                SpChatCustomerServiceRowBean.class);
        if (bean == null) {
            super.onSetUpView();
            return;
        }
        addLine(nonNull(bean.getJobTitle()), 15, "#333333");
        addLine("工单号：" + nonNull(bean.getJobNo()), 13, "#666666");
        addLine("服务类型：" + nonNull(bean.getServiceType()), 13, "#666666");
    }

    /**
     * Package-level helper shared with the other card rows, so a missing field shows as an empty
     * label such as 工单号： rather than the word null.
     */
    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
