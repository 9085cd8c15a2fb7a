/*
 * Shows banner pages of item_test_banner, each sized to 88 percent of the screen width and labeled
 * with its position.
 */
package com.galvavo.supai.adapter;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;

public class TestBannerAdapter extends BaseRecyclerAdapter<String> {

    public TestBannerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_test_banner);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, String item) {
        View itemView = holder.getItemView();

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The width is written into the item's existing layout params on every bind; a 1080-pixel
        // screen gives (int) 950.4 = 950 pixels.
        itemView.getLayoutParams().width = (int) (screenWidth * 0.88f);
        holder.setText(R.id.tvText, "当前角标->" + position);
    }
}
