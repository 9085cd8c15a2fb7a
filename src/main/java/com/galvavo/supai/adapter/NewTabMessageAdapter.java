/*
 * Binds NewTabMessageBean conversations into item_new_tab_message rows with a fixed logo, the
 * group name, a last-message preview, its time and an unread badge. The preview depends on the
 * last message's chat_sp_type attribute. Three values have their text body parsed as JSON into a
 * bean that supplies the preview text. Every other value goes through the EaseUI digest and smiley
 * conversion.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.NewTabMessageBean;
import com.galvavo.supai.model.SpChatCustomerServiceRowBean;
import com.galvavo.supai.model.SpChatJobPoolDetailRowBean;
import com.galvavo.supai.model.SpChatJobRowBean;
import com.galvavo.supai.utils.GsonUtils;
import com.galvavo.supai.view.easeui.utils.EaseCommonUtils;
import com.galvavo.supai.view.easeui.utils.EaseSmileUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class NewTabMessageAdapter extends BaseRecyclerAdapter<NewTabMessageBean> {
    public NewTabMessageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_new_tab_message);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, NewTabMessageBean item) {

        if (item != null) {
            String name = item.getGroupName();
            // The logo is reset to the same default resource on every bind, so this row never
            // shows a per-conversation image.
            viewHolder.setImageResource(R.id.iv_img, R.mipmap.icon_single_default_logo);
            TextView unreadView = viewHolder.getTextView(R.id.unread_msg_number);
            viewHolder.setText(R.id.name, name);
            EMMessage emMessage = item.getLastMessage();
            if (emMessage != null) {
                // -1 is returned when the attribute is absent, which sends the message to the
                // generic digest branch at the end.
                int spType = emMessage.getIntAttribute("chat_sp_type", -1);
                // This branch and the next two read the body as an EMTextMessageBody holding JSON;
                // 10001 previews the parsed bean's solution, while 10002 and 10003 preview its job
                // title.
                if (spType == 10001) {
                    String lastMsgContent = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    SpChatJobRowBean spChatJobRowBean = GsonUtils.fromJson2(lastMsgContent, SpChatJobRowBean.class);
                    viewHolder.setText(R.id.message, spChatJobRowBean.getSolution());
                } else if (spType == 10002) {
                    String lastMsgContent = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    SpChatJobPoolDetailRowBean spChatJobPoolDetailRowBean = GsonUtils.fromJson2(lastMsgContent, SpChatJobPoolDetailRowBean.class);
                    viewHolder.setText(R.id.message, spChatJobPoolDetailRowBean.getJobTitle());
                } else if (spType == 10003) {
                    String lastMsgContent = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                    SpChatCustomerServiceRowBean spChatCustomerServiceRowBean = GsonUtils.fromJson2(lastMsgContent, SpChatCustomerServiceRowBean.class);
                    viewHolder.setText(R.id.message, spChatCustomerServiceRowBean.getJobTitle());
                } else {
                    viewHolder.setText(R.id.message, EaseSmileUtils.getSmiledText(PboApplication.getContext(), EaseCommonUtils.getMessageDigest(item.getLastMessage(), PboApplication.getContext())));
                }
                // The message's msgTime is wrapped in a Date and formatted by the Hyphenate
                // DateUtils helper.
                viewHolder.setText(R.id.time, DateUtils.getTimestampString(new Date(item.getLastMessage().getMsgTime())));
            } else {
                // With no last message, both preview and time are cleared so a recycled row shows
                // nothing stale.
                viewHolder.setText(R.id.message, "");
                viewHolder.setText(R.id.time, "");
            }

            // A count above zero is shown as text, e.g. 12 shows "12"; zero or less hides the
            // badge and clears its text so a reused row cannot reveal an old count.
            if (item.getUnreadMsgCount() > 0) {
                // show unread message count
                unreadView.setVisibility(View.VISIBLE);
                unreadView.setText(item.getUnreadMsgCount() + "");
            } else {
                unreadView.setVisibility(View.GONE);
                unreadView.setText("");
            }
        }

    }
}
