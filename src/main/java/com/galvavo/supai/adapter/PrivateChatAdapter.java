/*
 * Shows one conversation summary per row from a NewTabMessageBean. Each row gets a fixed default
 * avatar, the conversation name, a digest of the last message with emoji rendered by
 * EaseSmileUtils, and the last message's time formatted by the Hyphenate DateUtils. An
 * unread-count badge is shown only when the count is above zero. The digest and the time both read
 * bean.getLastMessage().
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.PboApplication;
import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.NewTabMessageBean;
import com.galvavo.supai.view.easeui.utils.EaseCommonUtils;
import com.galvavo.supai.view.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;

import java.util.Date;

public class PrivateChatAdapter extends BGARecyclerViewAdapter {

    /**
     * 初始化适配器
     *
     * @param recyclerView 应用Adapter的RecyclerView
     */
    public PrivateChatAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_new_tab_message);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object model) {
        // The cast expects every model in this list to be a NewTabMessageBean; any other type
        // throws ClassCastException.
        bindChat(helper, position, (NewTabMessageBean) model);
    }

    protected void bindChat(RecyclerViewHolder holder, int position, NewTabMessageBean bean) {
        if (bean != null) {
            String groupName = bean.getGroupName();
            // The same default avatar is set on every bind, whatever the conversation, so a reused
            // row never keeps an earlier image.
            holder.setImageResource(R.id.imageView, R.mipmap.icon_single_default_logo);
            TextView unreadLabel = holder.getTextView(R.id.tvUnreadPrivateMessage);
            // 会话名称
            holder.setText(R.id.tvGroupName, groupName);

            // 最后一条消息
            holder.setText(R.id.tvMessage, EaseSmileUtils.getSmiledText(PboApplication.getContext(),
                    EaseCommonUtils.getMessageDigest(bean.getLastMessage(), PboApplication.getContext())));

            // 最后一条消息时间
            holder.setText(R.id.tvDate, DateUtils.getTimestampString(new Date(bean.getLastMessage().getMsgTime())));

            // 会话未读条数
            if (bean.getUnreadMsgCount() <= 0) {
                // A count of zero or less hides the badge and also clears its text.
                unreadLabel.setVisibility(View.GONE);
                unreadLabel.setText("");
            } else {
                unreadLabel.setVisibility(View.VISIBLE);
                // Appending "" builds a String, so a numeric count is not taken by
                // TextView.setText as a string resource id; for example, 3 is shown as "3".
                unreadLabel.setText(bean.getUnreadMsgCount() + "");
            }
        }
    }

}
