/*
 * Binds each chat-group entry to a row with its display name and photo. The photo is loaded
 * through ImageLoader2 with icon_mine_header as the placeholder.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.IMChatGroupBean;
import com.galvavo.supai.utils.ImageLoader2;

public class ImChatGroupAdapter extends BaseRecyclerAdapter<IMChatGroupBean> {

    public ImChatGroupAdapter(RecyclerView recyclerView) {
        super(recyclerView,R.layout.item_im_chat_group);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, IMChatGroupBean item) {
        // Null items are skipped, and the row keeps whatever it was last bound to.
        if (item != null) {
            holder.setText(R.id.tvName, item.getDisplayName());
            ImageLoader2.displayImageWithPlaceholder(item.getPhotoUrl(),
                    holder.getImageView(R.id.ivHeader), R.mipmap.icon_mine_header);
        }
    }

}
