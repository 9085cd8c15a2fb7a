/*
 * Renders advance-deposit records into item_common_advance_deposit rows, giving each row a date,
 * money, type label and engineer count. The service price and engineer count views are hidden when
 * the type equals the paid-deposit label, and shown again for every other type. Divider handling
 * runs only after setShowDivider(true). With the default false, the divider line keeps whatever
 * visibility the layout or an earlier bind gave it.
 */
package com.galvavo.supai.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommonAdvanceDepositBean;
import com.galvavo.supai.utils.StringUtils;

/**
 * 常规预存款
 */

public class CommonAdvanceDepositAdapter extends BaseRecyclerAdapter<CommonAdvanceDepositBean> {

    //true为显示线条
    private boolean showDivider = false;

    public CommonAdvanceDepositAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_advance_deposit);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, CommonAdvanceDepositBean itemData) {
        if (itemData != null) {
            if (showDivider) {
                //最后一条不显示线条
                if (position == mData.size() - 1) {
                    viewHolder.getView(R.id.idLine).setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.getView(R.id.idLine).setVisibility(View.VISIBLE);
                }
            }
            Log.e("TAG", "fillData: "+itemData.getDateType() );
            viewHolder.setText(R.id.tvDate, itemData.getDate());
            //判断字符串是否相等
            if ("实付押金".equals(itemData.getDateType())){
              //隐藏服务价格和工程师人数
                viewHolder.getView(R.id.fuwu_jiage).setVisibility(View.GONE);
                viewHolder.getView(R.id.tvEngineerNumber).setVisibility(View.GONE);
            } else {
                // Both views are made visible again explicitly because a recycled row may still
                // carry GONE from a paid-deposit item.
                viewHolder.getView(R.id.fuwu_jiage).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tvEngineerNumber).setVisibility(View.VISIBLE);
            }
            viewHolder.setText(R.id.tvServiceMoney, itemData.getMoney());

            if (!StringUtils.isBlankOrNull(itemData.getDateType())) {
                viewHolder.setText(R.id.tvDateType, itemData.getDateType());
            } else {
                viewHolder.setText(R.id.tvDateType, "");
            }
            // The label is written even for paid-deposit rows, where the view was hidden above, so
            // switching type later only needs the visibility change.
            viewHolder.setText(R.id.tvEngineerNumber, "工程师" + itemData.getEngineerNumber() + "人");

        }

    }

    /**
     * fillData reads the flag at bind time, so the change affects only rows bound after this call;
     * when the flag is false, line visibility is left untouched rather than reset.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }
}
