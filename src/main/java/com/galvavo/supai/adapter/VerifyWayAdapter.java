/*
 * Shows each verification-way string as the text of one row.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;

public class VerifyWayAdapter extends BaseRecyclerAdapter<String> {

    public VerifyWayAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_verify_way);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, String o) {
        // A null or empty string skips setText, so a recycled row keeps its earlier text.
        if(!TextUtils.isEmpty(o)){
            holder.setText(R.id.tvVerifyWay,o);
        }
    }
}
