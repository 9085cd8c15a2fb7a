/*
 * Shows one engineer per row, writing getEngineerName into tvItemEngineerName; for a null item the
 * method writes nothing, so the recycled row keeps its earlier text.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CompanyWorkEngineerBean;

public class CompanyWorkEngineerAdapter extends BaseRecyclerAdapter<CompanyWorkEngineerBean> {
    public CompanyWorkEngineerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_work_engineer);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CompanyWorkEngineerBean item) {
        if (item != null){
            holder.setText(R.id.tvItemEngineerName,item.getEngineerName());
        }
    }
}
