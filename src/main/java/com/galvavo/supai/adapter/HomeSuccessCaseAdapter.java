/*
 * Binds HomeSuccessCaseBean entries into item_home_success_case cards showing a job title, a place
 * line built from province and city, and an image loaded from the entry's URL. Each card gets a
 * left margin, and only the card at the final position also gets a right one.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.HomeSuccessCaseBean;
import com.galvavo.supai.utils.ImageLoader2;
import com.galvavo.supai.utils.ResourceUtils;

public class HomeSuccessCaseAdapter extends BaseRecyclerAdapter<HomeSuccessCaseBean> {

    public HomeSuccessCaseAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_home_success_case);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, HomeSuccessCaseBean item) {
        if (item != null) {
            viewHolder.setText(R.id.tv_desc, item.getJobTitle());
            // The format_address string receives the province as its first argument and the city
            // as its second.
            viewHolder.setText(R.id.tv_place, String.format(ResourceUtils.getString2(R.string.format_address),item.getProvinceName(), item.getCityName()));
            ImageView ivAvatar = viewHolder.getImageView(R.id.iv_type);
            ImageLoader2.loadImage(mContext, item.getImgUrl(), ivAvatar);

            View itemView = viewHolder.getConvertView();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // The last position is judged against mData's current size, e.g. with 4 cases index 3
            // gets both the left and right margins while indices 0 to 2 get only the left one.
            if (position == mData.size() - 1) {
                params.setMargins(ResourceUtils.getDimensionPx(R.dimen.base_dimen_28), 0, ResourceUtils.getDimensionPx(R.dimen.base_dimen_28), 0);

            } else {
                params.setMargins(ResourceUtils.getDimensionPx(R.dimen.base_dimen_28), 0, 0, 0);

            }
        }

    }
}
