/*
 * Shows message rows with an icon, a title, a creation date and the content. The icon depends on
 * one message type shared by the whole adapter, not on each item.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.TabMessageBean;

public class TabMessageAdapter extends BaseRecyclerAdapter<TabMessageBean>{

    /**
     * Defaults to 2, so rows use the system icon until setMsgType(1) is called.
     */
    private int msgType = 2;//1:工单消息 其他:系统信息
     /**
      * Setting the type does not refresh rows that are already bound. Call it before the data is
      * shown, or notify the adapter afterwards.
      */
     public void setMsgType(int msgType) {
         this.msgType = msgType;
     }

     public TabMessageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_tab_message);
    }


    @Override
    protected void fillData(BaseViewHolder holder, int position, TabMessageBean item) {

        if (item != null) {

            // Every row in one adapter gets the same icon, because msgType is shared rather than
            // stored per item.
            if (msgType == 1) holder.setImageResource(R.id.iv_icon,R.mipmap.icon_work_message_icon);
            else holder.setImageResource(R.id.iv_icon,R.mipmap.icon_work_system_icon);


            String title = item.getMsgTitle();
            // Empty or null fields write an empty string, so recycled rows are cleared of the
            // previous message's text.
            if (!TextUtils.isEmpty(title)) {
                holder.setText(R.id.tv_title, title);
            } else {
                holder.setText(R.id.tv_title, "");
            }

            String createDate = item.getCreateDate();
            if (!TextUtils.isEmpty(createDate)) {
                holder.setText(R.id.tv_create_time, createDate);
            } else {
                holder.setText(R.id.tv_create_time, "");
            }

            String msgContent = item.getMsgContent();
            if (!TextUtils.isEmpty(msgContent)) {
                holder.setText(R.id.tv_content, msgContent);
            } else {
                holder.setText(R.id.tv_content, "");
            }
        }
    }
}
