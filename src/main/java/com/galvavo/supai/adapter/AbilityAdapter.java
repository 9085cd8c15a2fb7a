/*
 * Binds each AbilityInfoBean to an item_ability row: the second-level name goes in tvTitle, and
 * tvTime shows the end time followed by 到期 unless the adapter has been told to hide it.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AbilityInfoBean;

public class AbilityAdapter extends BaseRecyclerAdapter<AbilityInfoBean> {

    /**
     * Read on every bind; the default false keeps the expiry line visible.
     */
    private boolean hideExpireTime=false;
    public AbilityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_ability);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, AbilityInfoBean item) {
        if(item!=null){
            viewHolder.setText(R.id.tvTitle, item.getSecondLevelName());
            TextView tvExpireTime=viewHolder.getTextView(R.id.tvTime);
            if(!hideExpireTime){
                tvExpireTime.setVisibility(View.VISIBLE);
                tvExpireTime.setText(item.getEndtime()+"到期");
            }else{
                tvExpireTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the flag, so rows that are already bound keep their old visibility until they
     * are bound again.
     */
    public void setHideExpireTime(boolean hideExpireTime) {
        this.hideExpireTime = hideExpireTime;
    }
}
