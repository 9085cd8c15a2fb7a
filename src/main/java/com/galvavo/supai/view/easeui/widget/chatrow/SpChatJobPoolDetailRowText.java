/*
 * Parses the text body as JSON into SpChatJobPoolDetailRowBean and stacks a 15sp title over four
 * 13sp grey labelled lines. If parsing yields null, the bubble falls back to EaseChatRow's
 * summary.
 */
package com.galvavo.supai.view.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.galvavo.supai.model.SpChatJobPoolDetailRowBean;
import com.galvavo.supai.utils.GsonUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 工作池工单卡片：正文 JSON 为 SpChatJobPoolDetailRowBean，显示标题、领域、地址、工期与预算。
 */
public class SpChatJobPoolDetailRowText extends EaseChatRow {

    public SpChatJobPoolDetailRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        SpChatJobPoolDetailRowBean bean = GsonUtils.fromJson2(((EMTextMessageBody) message.getBody()).getMessage(),
                SpChatJobPoolDetailRowBean.class);
        // Returning right after the fallback keeps card lines out of a bubble that already holds
        // the summary.
        if (bean == null) {
            super.onSetUpView();
            return;
        }
        // nonNull from the customer-service row turns missing fields into empty strings; for
        // example, a null budget shows 预算： with nothing after it.
        addLine(SpChatCustomerServiceRowText.nonNull(bean.getJobTitle()), 15, "#333333");
        addLine("领域：" + SpChatCustomerServiceRowText.nonNull(bean.getJobDomain()), 13, "#666666");
        addLine("地址：" + SpChatCustomerServiceRowText.nonNull(bean.getJobAddress()), 13, "#666666");
        addLine("工作时间：" + SpChatCustomerServiceRowText.nonNull(bean.getJobWorkTime()), 13, "#666666");
        addLine("预算：" + SpChatCustomerServiceRowText.nonNull(bean.getJobBudget()), 13, "#666666");
    }
}
