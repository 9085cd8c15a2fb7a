/*
 * Reads the text body as SpChatJobRowBean JSON and shows the solution at 15sp above the price and
 * the quoting user at 13sp in grey. If parsing yields null, the bubble shows the base summary line
 * instead.
 */
package com.galvavo.supai.view.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.galvavo.supai.model.SpChatJobRowBean;
import com.galvavo.supai.utils.GsonUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 报价邀请卡片：正文 JSON 为 SpChatJobRowBean，显示方案、报价与报价人。
 */
public class SpChatJobRowText extends EaseChatRow {

    public SpChatJobRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onSetUpView() {
        SpChatJobRowBean bean = GsonUtils.fromJson2(((EMTextMessageBody) message.getBody()).getMessage(),
                SpChatJobRowBean.class);
        if (bean == null) {
            super.onSetUpView();
            return;
        }
        // Each field passes through nonNull, so a null price shows 报价： alone rather than null.
        addLine(SpChatCustomerServiceRowText.nonNull(bean.getSolution()), 15, "#333333");
        addLine("报价：" + SpChatCustomerServiceRowText.nonNull(bean.getPrice()), 13, "#666666");
        addLine("报价人：" + SpChatCustomerServiceRowText.nonNull(bean.getApplyJobUser()), 13, "#666666");
    }
}
