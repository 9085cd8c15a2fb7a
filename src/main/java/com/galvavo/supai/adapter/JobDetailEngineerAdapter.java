/*
 * Lists the engineers of a job detail response, one item_job_detail_engineer row per
 * EngineerListBean, showing only the real name in tvServiceProviderEngineer.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkDetailSendRespBean;

public class JobDetailEngineerAdapter extends BaseRecyclerAdapter<WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean> {

    public JobDetailEngineerAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_job_detail_engineer);
    }



    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkDetailSendRespBean.DataBean.PickJobBean.EngineerListBean item) {
        // A null entry in the engineer list leaves the row untouched.
        if (item != null) {
            holder.setText(R.id.tvServiceProviderEngineer, item.getTrueName());
        }
    }
}
