/*
 * Fills each comment row with the author's avatar, nickname, text, time label and like icon. It
 * registers the like icon as a clickable child, so taps on it go to the list's child-click
 * listener rather than to the row.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommentBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    public CommentAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_comment);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CommentBean item) {
        if (item != null){
            ImageView imageView = holder.getImageView(R.id.ivHead);
            // The avatar is loaded from the face URL into ivHead, with icon_default as its
            // placeholder drawable.
            ImageLoader2.loadImage(mContext, item.getFace(), imageView, R.drawable.icon_default);

            // A blank or null nickname is written as an empty string, so a recycled row does not
            // keep the previous comment's name.
            if (!StringUtils.isBlankOrNull(item.getNickname())){
                holder.setText(R.id.tvName,item.getNickname());
            }else {
                holder.setText(R.id.tvName,"");
            }

            holder.setText(R.id.tvComment,item.getRemark());
            holder.setText(R.id.tvTime,item.getTimeShow());

            ImageView ivZan = holder.getImageView(R.id.ivZan);
            // Only isLike 0 shows the black icon; any other value, not just 1, shows the red one.
            if (item.getIsLike()==0){
                ivZan.setImageResource(R.mipmap.icon_black_zan);
            }else {
                ivZan.setImageResource(R.mipmap.icon_red_zan);
            }
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder viewHolder, int viewType) {
        viewHolder.setItemChildClickListener(R.id.ivZan);
    }
}
