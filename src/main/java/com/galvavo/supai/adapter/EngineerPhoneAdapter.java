/*
 * Fills each engineer row's name text from the item. It writes an empty string when the name is
 * blank or null, so a recycled row never keeps an earlier engineer's name.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkDetailSendRespBean;
import com.galvavo.supai.utils.StringUtils;

/**
 * Function: 工程师电话适配器
 */
public class EngineerPhoneAdapter extends BaseRecyclerAdapter<WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean> {

    public EngineerPhoneAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_engineer_phone);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkDetailSendRespBean.DataBean.PickEngineerHanSetBean item) {
        // A null item skips binding, and the row keeps whatever it showed before.
        if (item != null) {
            // 姓名
            if (!StringUtils.isBlankOrNull(item.getName())) {
                holder.setText(R.id.tvName, item.getName());
            } else {
                holder.setText(R.id.tvName, "");
            }
        }
    }

}
