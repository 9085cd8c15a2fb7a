/*
 * Renders each ServiceStationInfoBean as a row with a label in tv_name and a value in tv_value.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceStationInfoBean;
import com.galvavo.supai.utils.StringUtils;

public class InvoiceDetailAdapter extends BaseRecyclerAdapter<ServiceStationInfoBean> {

    public InvoiceDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_detail);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, ServiceStationInfoBean item) {
        if(item!=null){
            // A blank title or value is written as an empty string, so a reused row never shows
            // stale text. The two fields are checked independently, so a row can show a label with
            // no value.
            if (!StringUtils.isBlankOrNull(item.getShowTitle())){
                viewHolder.setText(R.id.tv_name,item.getShowTitle());
            }else{
                viewHolder.setText(R.id.tv_name,"");
            }
            if (!StringUtils.isBlankOrNull(item.getShowValue())){
                viewHolder.setText(R.id.tv_value,item.getShowValue());
            }else{
                viewHolder.setText(R.id.tv_value,"");
            }
        }
    }
}
