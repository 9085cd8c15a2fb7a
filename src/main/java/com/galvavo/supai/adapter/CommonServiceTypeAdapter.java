/*
 * Renders CommonServiceTypeBean items as centred text chips whose background marks the selected
 * entry.
 */
package com.galvavo.supai.adapter;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommonServiceTypeBean;
import com.galvavo.supai.utils.ResourceUtils;

public class CommonServiceTypeAdapter extends BaseRecyclerAdapter<CommonServiceTypeBean> {
    public CommonServiceTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_service_type);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CommonServiceTypeBean data) {
        if (data != null) {
            TextView tvValue = holder.getTextView(R.id.tv_value);
            // Padding, gravity and typeface are reapplied on every bind, giving 5 dp of padding
            // left and right whatever the layout declares.
            tvValue.setPadding(ResourceUtils.dpToPx(5.0f), 0, ResourceUtils.dpToPx(5.0f), 0);
            tvValue.setGravity(Gravity.CENTER);
            tvValue.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            // isSelect 1 gets the hollow outlined shape and every other value gets the filled
            // shape, so a recycled chip never keeps a stale selection look.
            if (data.getIsSelect() == 1) {
                tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_hollow_f75959_f9f9f9));
            } else {
                tvValue.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f9f9f9));
            }
            tvValue.setText(data.getCodeName1());
        }
    }
}
