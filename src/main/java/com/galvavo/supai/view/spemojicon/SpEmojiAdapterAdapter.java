/*
 * Binds each SpEmojiconBean to the expression image of an item_spemoji row, choosing a delete
 * image, the entry's icon resource, or a default expression image.
 */
package com.galvavo.supai.view.spemojicon;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;

/**
 * @创建说明: 表情适配器
 */
public class SpEmojiAdapterAdapter extends BaseRecyclerAdapter<SpEmojiconBean> {
    public SpEmojiAdapterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_spemoji);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SpEmojiconBean item) {
        ImageView iv_expression = holder.getImageView(R.id.iv_expression);
        if (item != null) {
            // Checked before the icon, so the delete entry shows the delete image whatever its
            // icon value is.
            if (EmojiUtils.DELETE_KEY.equals(item.getEmojiText())) {
                iv_expression.setImageResource(R.drawable.ease_delete_expression);
            } else {
                // An icon of 0 is never a valid resource id, so such entries show the default
                // expression image instead.
                if (item.getIcon() != 0) {
                    iv_expression.setImageResource(item.getIcon());
                } else {
                    iv_expression.setImageResource(R.drawable.ease_default_expression);
                }
            }
        }
    }
}
