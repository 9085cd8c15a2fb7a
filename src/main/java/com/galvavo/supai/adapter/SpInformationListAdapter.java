/*
 * Binds news-style information items into rows with an image, title, pinned tag, type label and
 * time. The last row, found by comparing the position with mData.size() - 1, reveals an extra
 * block view that every other row hides. The image is loaded through ImageLoader2 only when a URL
 * exists.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SpInformationListBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.StringUtils;

public class SpInformationListAdapter extends BaseRecyclerAdapter<SpInformationListBean> {

    public SpInformationListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_sp_information_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SpInformationListBean item) {
        if (item != null) {
            // Checked on every bind, so after the data grows, the old last row hides its block
            // when it is rebound.
            if (position == mData.size() - 1) {
                holder.getView(R.id.viewBlock).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.viewBlock).setVisibility(View.GONE);
            }
            String imageURL = item.getImageurl();
            if (!TextUtils.isEmpty(imageURL)) {
                ImageLoader2.display(mContext, imageURL, holder.getImageView(R.id.iv_information_content));
            }
            String title = item.getTitle();
            if (!TextUtils.isEmpty(title)) {
                holder.setText(R.id.tv_information_title, title);
            } else {
                holder.setText(R.id.tv_information_title, "");
            }
            //是否置顶
            if (item.getIstop() == 1) {
                // Only the value 1 shows the pinned tag.
                holder.getView(R.id.tv_tag_topping).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_tag_topping).setVisibility(View.GONE);
            }

            //是否显示类型
            String newTypeName = item.getNewsTypeName();
            if (!StringUtils.isBlankOrNull(newTypeName)) {
                holder.getView(R.id.tv_information_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_information_type, newTypeName);
            } else {
                // INVISIBLE keeps the type label's space in the layout instead of collapsing it
                // when no type is given.
                holder.getView(R.id.tv_information_type).setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_information_type, "");
            }
            //时间
            holder.setText(R.id.tv_information_time, item.getAddtime());
        }
    }

}
