/*
 * Lists saved departure addresses. Each row is numbered by its position and tagged as company or
 * home from addressType. Only the edit icon reports child clicks to the host.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.DepartureAddressListBean;
import com.galvavo.supai.utils.StringUtils;

public class DepartureAddressAdapter extends BaseRecyclerAdapter<DepartureAddressListBean> {
    public DepartureAddressAdapter(RecyclerView parentRV) {
        super(parentRV, R.layout.item_departure_address_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, DepartureAddressListBean item) {
        if (item == null) return;
        String fullAddress = item.getFullAddress();
        //带上具体位置
        fullAddress = StringUtils.isEmpty(item.getHouseNumber()) ? fullAddress : fullAddress + item.getHouseNumber();
        holder.setText(R.id.tv_address, fullAddress);
        // Titles are 1-based, so position 0 shows as 出发地址1.
        holder.setText(R.id.tvAddressTitle, "出发地址" + (position + 1));
        final TextView addressTag = holder.getTextView(R.id.tvAddressTag);
        if (item.getAddressType() == 1) { // 公司
            addressTag.setVisibility(View.VISIBLE);
            addressTag.setText("公司");
        } else if (item.getAddressType() == 2) { // 家
            addressTag.setVisibility(View.VISIBLE);
            addressTag.setText("家");
        } else {
            // Any other addressType hides the tag, which also removes a tag left on a reused
            // holder.
            addressTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        holder.setItemChildClickListener(R.id.ivEdit);
    }
}
