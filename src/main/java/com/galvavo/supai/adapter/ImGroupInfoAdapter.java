/*
 * Binds each IMChatGroupBean to a header image, loaded with ImageLoader2's default loader, and a
 * name text. There is no null check on the item, so every element of the list must be non-null or
 * binding fails.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.IMChatGroupBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class ImGroupInfoAdapter extends BaseRecyclerAdapter<IMChatGroupBean> {

    public ImGroupInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView,R.layout.item_im_group_info);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, IMChatGroupBean item) {
        ImageView ivHeader = holder.getImageView(R.id.ivHeader);
        ImageLoader2.displayImageDefault(item.getPhotoUrl(), ivHeader);

        // A blank or null name is written as an empty string, so a recycled row does not keep a
        // previous name.
        if (!StringUtils.isBlankOrNull(item.getDisplayName())){
            holder.setText(R.id.tvName,item.getDisplayName());
        }else {
            holder.setText(R.id.tvName,"");
        }
    }

}
