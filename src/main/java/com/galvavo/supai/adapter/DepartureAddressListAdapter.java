/*
 * Lists saved departure addresses as numbered cards. Each card shows the full address with the
 * house number appended and an optional company or home tag. The edit icon is registered as a
 * clickable child view.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.DepartureAddressListBean;
import com.galvavo.supai.utils.StringUtils;

public class DepartureAddressListAdapter extends BGARecyclerViewAdapter<DepartureAddressListBean> {
    public DepartureAddressListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_departure_address_list);
    }

    @Override
    protected void setItemChildListener(RecyclerViewHolder helper, int viewType) {
        helper.setItemChildClickListener(R.id.ivEdit);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, DepartureAddressListBean itemData) {
        if(itemData == null){
            return;
        }
        String address = itemData.getFullAddress();
        // The house number is concatenated with no separator. For example, full address X and
        // number 5 give "X5".
        if(!StringUtils.isEmpty(itemData.getHouseNumber())){
            address += itemData.getHouseNumber();
        }
        holder.setText(R.id.tvAddress,address);
        // The index is one-based: position 2 gives 出发地址3.
        String addressTitle = "出发地址"+(position+1);
        holder.setText(R.id.tvAddressTitle,addressTitle);
        TextView tvAddressTag = holder.getTextView(R.id.tvAddressTag);
        // An addressType of 1 tags the card 公司 (company) and 2 tags it 家 (home). Any other value
        // hides the tag explicitly, so a reused row does not keep a tag from an earlier address.
        if(itemData.getAddressType() == 1){
            tvAddressTag.setVisibility(View.VISIBLE);
            tvAddressTag.setText("公司");
        }else if(itemData.getAddressType() == 2){
            tvAddressTag.setVisibility(View.VISIBLE);
            tvAddressTag.setText("家");
        }else{
            tvAddressTag.setVisibility(View.GONE);
        }
    }
}
