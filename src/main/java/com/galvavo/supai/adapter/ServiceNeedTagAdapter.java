/*
 * Shows each service-need tag as its domain name. A blank name sets empty text, so a reused row
 * does not keep the previous tag. A null item is skipped.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean;
import com.galvavo.supai.utils.StringUtils;

public class ServiceNeedTagAdapter extends BaseRecyclerAdapter<ServiceTypeFlexAdapterBean> {
    public ServiceNeedTagAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_need_tag);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceTypeFlexAdapterBean item) {
        if (item!=null) {
            // The blank check covers both null and blank names, and both set empty text.
            if (!StringUtils.isBlankOrNull(item.getDomainName())) {
                holder.setText(R.id.tvContent,item.getDomainName());
            }else {
                holder.setText(R.id.tvContent,"");
            }

        }
    }

}
