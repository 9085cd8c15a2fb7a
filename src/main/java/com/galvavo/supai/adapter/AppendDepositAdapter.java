/*
 * Binds a list of plain strings into item_append_deposit rows, writing each string as the amount
 * text, and shows the block view only under the last row of the list.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;

public class AppendDepositAdapter extends BaseRecyclerAdapter<String> {

    public AppendDepositAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_append_deposit);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, String itemData) {
        if (itemData != null) {
            // The last row is found from the current list size on every bind, so after rows are
            // added the old last row keeps its block visible until that row is bound again.
            if (position == mData.size() - 1) {
                viewHolder.getView(R.id.idViewBlockAppendDeposit).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.idViewBlockAppendDeposit).setVisibility(View.GONE);
            }
            viewHolder.setText(R.id.tvAppendDepositAmount, itemData);
        }

    }
}
