/*
 * Binds AuthScreenRightBean entries into item_auth_screen_right rows as checkbox-style labels
 * whose left icon and text color follow each entry's select flag.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AuthScreenRightBean;
import com.galvavo.supai.utils.ResourceUtils;

public class AuthScreenRightAdapter extends BaseRecyclerAdapter<AuthScreenRightBean> {

    public AuthScreenRightAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_auth_screen_right);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, AuthScreenRightBean item) {
        if (item!=null){
            TextView tvTitle = viewHolder.getTextView(R.id.tvTitle);
            tvTitle.setText(item.getShowName());
            // A select flag of exactly 1 gets the checked icon and the accent color; any other
            // value gets the default icon and color. Both branches set both properties, so a
            // recycled row never keeps an earlier row's check state.
            if (item.getIsSelect()==1){
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_checked,0,0, 0);
            }else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_default,0,0, 0);
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }
        }
    }
}
