/*
 * Binds each AddressSearchBean to an item_address_search row, putting its name in the
 * point-of-interest text and its address in the detail text.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.AddressSearchBean;

public class AddressSearchAdapter extends BaseRecyclerAdapter<AddressSearchBean> {

    public AddressSearchAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_address_search);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, AddressSearchBean o) {
        // A null item skips binding, so the row's views are left untouched.
        if(o!=null){
            holder.setText(R.id.tvPoi,o.getName());
            holder.setText(R.id.tvAddressDetail,o.getAddress());
        }

    }


}
