/*
 * Shows selectable consultation price amounts in item_open_pay_consult_price rows, styling each
 * one as selected or unselected from its isSelect flag.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.OpenPayConsultPriceBean;
import com.galvavo.supai.utils.ResourceUtils;

public class OpenPayConsultPriceAdapter extends BaseRecyclerAdapter<OpenPayConsultPriceBean> {


    public OpenPayConsultPriceAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_open_pay_consult_price);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, OpenPayConsultPriceBean item) {
        TextView mTvConsultPrice = holder.getView(R.id.tvConsultPrice);
        // isSelect 1 gives color_ffffff text on the filled rounded shape; any other value gives
        // color_999999 text on the hollow one. Both branches set the text color and the
        // background, so a recycled row never keeps the other state's style.
        if (item.getIsSelect() == 1) {
            mTvConsultPrice.setTextColor(ResourceUtils.getColor(R.color.color_ffffff));
            mTvConsultPrice.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959_5);
        } else {
            mTvConsultPrice.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            mTvConsultPrice.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_5);
        }
        mTvConsultPrice.setText(item.getAmount());
    }
}
