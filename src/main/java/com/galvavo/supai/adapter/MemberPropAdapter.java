/*
 * Binds one membership option per row: name, remark, the price formatted by formatTwoDecimals, and
 * a checkbox icon.
 */
package com.galvavo.supai.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.SendJobConfigV2Bean;
import com.galvavo.supai.utils.MoneyFormat;

//选择会员
public class MemberPropAdapter extends BaseRecyclerAdapter<SendJobConfigV2Bean.PropListDTO> {

    public MemberPropAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_release_job_huiyuan);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, SendJobConfigV2Bean.PropListDTO item) {
        if (item != null) {
            holder.setText(R.id.tvPropName, item.getPropName());
            holder.setText(R.id.tvPrice, MoneyFormat.formatTwoDecimals(item.getAmount()));
            holder.setText(R.id.tvDesc, item.getRemark());

            ImageView ivSelect = (ImageView) holder.getView(R.id.ivSelect);
            // The icon only reflects getSelect; nothing here changes it, so changing the selection
            // means updating the items' flags and rebinding.
            ivSelect.setImageResource(item.getSelect() ? R.mipmap.icon_big_checkbox_select : R.mipmap.icon_big_checkbox_unselect);
        }
    }
}
