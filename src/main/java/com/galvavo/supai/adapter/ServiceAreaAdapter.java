/*
 * Binds ServiceMoldData entries into item_common_service_area rows by writing each entry's title
 * field into tv_value; a null entry leaves the row's previous text in place.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceMoldData;

public class ServiceAreaAdapter extends BaseRecyclerAdapter<ServiceMoldData> {

    public ServiceAreaAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_service_area);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, ServiceMoldData item) {
        if (item != null) {
            viewHolder.setText(R.id.tv_value, item.title);
        }
    }
}
