/*
 * Builds the message tab list from NewTabMessageBean rows, each of which is either a plain entry
 * without a conversation or a chat conversation. Plain entries show the group name, an unread
 * badge and a default logo, with the message and time left empty. Conversation entries pick an
 * avatar by chat type, trim the name after the first dash, and preview the last message, decoding
 * JSON bodies for three custom chat types. The last row hides its bottom divider.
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
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.view.easeui.utils.EaseCommonUtils;
import com.galvavo.supai.view.easeui.utils.EaseSmileUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class MessageTabAdapter extends BaseRecyclerAdapter<NewTabMessageBean> {


    public MessageTabAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_new_tab_message);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, NewTabMessageBean item) {
        // Set before the null check, so even a row with a null item gets the right divider;
        // INVISIBLE keeps the line's space in the layout.
        if (position == mData.size() - 1) {
            viewHolder.findView(R.id.idViewLineBottom).setVisibility(View.INVISIBLE);
        } else {
            viewHolder.findView(R.id.idViewLineBottom).setVisibility(View.VISIBLE);
        }
        if (item != null) {
            String nickName = item.getGroupName();
            TextView textView = viewHolder.getTextView(R.id.tv_num);
            // Without a conversation there is no last message, so the message and time are cleared
            // explicitly.
            if (item.getConversationObj() == null) {
                viewHolder.setText(R.id.tv_nick_name, nickName);
                viewHolder.setText(R.id.tv_message, "");
                viewHolder.setText(R.id.tvTime, "");
                if (item.getUnreadMsgCount() > 0) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.getUnreadMsgCount() + "");
                } else {
                    textView.setVisibility(View.GONE);
                }
                viewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_single_default_logo);
            } else {
                boolean groupChat = item.getConversationObj().isGroup();
                // One-to-one chats load the user icon with the header image as placeholder; group
                // chats set the header image directly.
                if (!groupChat) {
                    ImageLoader2.loadWithPlaceholder(item.getUserIcon(), viewHolder
                            .getView(R.id.iv_icon), R.mipmap.icon_mine_header);
                } else {
                    viewHolder.setImageResource(R.id.iv_icon, R.mipmap.icon_mine_header);
                }
                try {
                    // Keeps the text after the first dash, so 12-Li shows Li; with no dash,
                    // indexOf gives -1 and the whole name shows. The catch falls back to the raw
                    // name, which covers a null name.
                    viewHolder.setText(R.id.tv_nick_name, nickName.substring(nickName.indexOf("-") + 1, nickName.length()));
                } catch (Exception e) {
                    viewHolder.setText(R.id.tv_nick_name, nickName);
                }
                EMMessage message = item.getLastMessage();
                if (message != null) {
                    // 自定义消息类型的正文为 JSON
                    int spType = message.getIntAttribute("chat_sp_type", -1);
                    // These three types cast the body to a text body and parse its JSON into a
                    // different bean. 10001 shows the solution field, and 10002 and 10003 show the
                    // job title.
                    if (spType == 10001) {
                        viewHolder.setText(R.id.tv_message,
                                GsonUtils.fromJson(((EMTextMessageBody) message.getBody()).getMessage(),
                                        SpChatJobRowBean.class).getSolution());
                    } else if (spType == 10002) {
                        viewHolder.setText(R.id.tv_message,
                                GsonUtils.fromJson(((EMTextMessageBody) message.getBody()).getMessage(),
                                        SpChatJobPoolDetailRowBean.class).getJobTitle());
                    } else if (spType == 10003) {
                        viewHolder.setText(R.id.tv_message,
                                GsonUtils.fromJson(((EMTextMessageBody) message.getBody()).getMessage(),
                                        SpChatCustomerServiceRowBean.class).getJobTitle());
                    } else {
                        // Other messages use the EaseCommonUtils digest, which is passed through
                        // EaseSmileUtils.getSmiledText before display.
                        String showMessage = EaseCommonUtils.getMessageDigest(message, PboApplication.getContext());
                        viewHolder.setText(R.id.tv_message,
                                EaseSmileUtils.getSmiledText(PboApplication.getContext(), showMessage));
                    }
                    viewHolder.setText(R.id.tvTime, DateUtils.getTimestampString(new Date(message.getMsgTime())));
                } else {
                    viewHolder.setText(R.id.tv_message, "");
                    viewHolder.setText(R.id.tvTime, "");
                }
                // A count of zero or less hides the badge and clears its text.
                if (item.getUnreadMsgCount() <= 0) {
                    textView.setVisibility(View.GONE);
                    textView.setText("");
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(item.getUnreadMsgCount() + "");
                }
            }

        }

    }
}
