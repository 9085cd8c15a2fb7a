/*
 * Binds one conversation row in a message list: divider, official badge, avatar, name, unread
 * badge, last-message digest and time. Every branch writes a value, including empty text or a
 * hidden view, so a recycled row never shows data from its previous bean.
 */
package com.galvavo.supai.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.MessageChildBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.easeui.utils.EaseCommonUtils
import com.galvavo.supai.view.easeui.utils.EaseSmileUtils
import com.hyphenate.util.DateUtils
import java.util.Date

class MessageChildAdapter(recyclerView: RecyclerView)
    : BaseRecyclerAdapter<MessageChildBean>(recyclerView, R.layout.item_message_child) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: MessageChildBean) {
        // The last row's divider is made INVISIBLE, which keeps its space; e.g. with 3 rows, only
        // position 2 hides it.
        if (position == mData.size - 1)
            helper.getView<View>(R.id.viewLineBottom).visibility = View.INVISIBLE
        else
            helper.getView<View>(R.id.viewLineBottom).visibility = View.VISIBLE
        if (model.isIsOfficialAuth) {
            helper.getImageView(R.id.ivSpLogo).visibility = View.VISIBLE
        } else {
            helper.getImageView(R.id.ivSpLogo).visibility = View.GONE
        }
        ImageLoader2.loadWithPlaceholder(model.iconUrl, helper.getImageView(R.id.ivItemMessageLogo), R.mipmap.icon_mine_header)
        // Chat type 1 shows the friend's nickname; any other type shows the group name. A blank
        // name becomes empty text.
        if (model.chatType == 1) {
            if (!StringUtils.isBlankOrNull(model.friendNickName)) {
                helper.setText(R.id.tvItemMessageName, model.friendNickName)
            } else {
                helper.setText(R.id.tvItemMessageName, "")
            }
        } else {
            if (!StringUtils.isBlankOrNull(model.groupName)) {
                helper.setText(R.id.tvItemMessageName, model.groupName)
            } else {
                helper.setText(R.id.tvItemMessageName, "")
            }
        }
        // The badge shows only for a known conversation with at least one unread message; e.g. 3
        // unread shows "3".
        if (model.conversation != null && model.conversation.unreadMsgCount > 0) {
            helper.getTextView(R.id.tvItemMessageCount).visibility = View.VISIBLE
            helper.getTextView(R.id.tvItemMessageCount).text = model.conversation.unreadMsgCount.toString()
        } else {
            helper.getTextView(R.id.tvItemMessageCount).visibility = View.GONE
        }
        if (model.lastMsg != null) {
            // The message is reduced to a digest text, and emoticon codes in it are then turned
            // into images. The time comes from the message timestamp through the Hyphenate
            // formatter.
            helper.setText(R.id.tvItemMessageContent, EaseSmileUtils.getSmiledText(PboApplication.getContext(), EaseCommonUtils.getMessageDigest(model.lastMsg, PboApplication.getContext())))
            helper.setText(R.id.tvItemMessageTime, DateUtils.getTimestampString(Date(model.lastMsg.msgTime)))
        } else {
            helper.setText(R.id.tvItemMessageContent, "")
            helper.setText(R.id.tvItemMessageTime, "")
        }
    }
}
