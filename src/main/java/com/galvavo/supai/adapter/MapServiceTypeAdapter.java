/*
 * Lists service types by writing each ServiceMoldData's title into tv_value of the
 * item_common_service_area layout. fillData simply forwards to bindData.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ServiceMoldData;

/**
 * 服务类型
 */
public class MapServiceTypeAdapter extends BGARecyclerViewAdapter<ServiceMoldData> {

    public MapServiceTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_service_area);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, ServiceMoldData model) {
        bindData(helper, position, model);
    }

    protected void bindData(RecyclerViewHolder helper, int position, ServiceMoldData model) {
        if (model != null) {
            // Reads the title field directly, which must be public because the model lives in
            // another package. A null bean writes nothing, so a reused row keeps its earlier text.
            helper.setText(R.id.tv_value, model.title);
        }
    }

}
