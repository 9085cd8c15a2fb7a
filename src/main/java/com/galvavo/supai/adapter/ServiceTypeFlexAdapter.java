/*
 * Shows service types as selectable tags in item_service_type_flex rows, each labelled with its
 * domain name and styled by its isSelect flag.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean;
import com.galvavo.supai.utils.ResourceUtils;

/**
 * 服务类型Adapter
 */
public class ServiceTypeFlexAdapter extends BaseRecyclerAdapter<ServiceTypeFlexAdapterBean> {

    public ServiceTypeFlexAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_service_type_flex);
    }

    @Override
    protected void fillData(BaseViewHolder holder, final int position, ServiceTypeFlexAdapterBean item) {
        if (item != null) {
            TextView itemServiceName = holder.getView(R.id.tvServiceType);
            itemServiceName.getLayoutParams();
            itemServiceName.setText(item.getDomainName());
            // isSelect 1 uses color_333333 text over the shape_work_list_tab_item_bg drawable; any
            // other value uses color_999999 text over a plain color_ffffff background. Both
            // branches reset the color and the background, so a recycled view does not keep a
            // previous selection's look.
            if (item.getIsSelect() == 1) {
                itemServiceName.setTextColor(ResourceUtils.getColor(R.color.color_333333));
                itemServiceName.setBackground(ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg));
            } else {
                itemServiceName.setTextColor(ResourceUtils.getColor(R.color.color_999999));
                itemServiceName.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff));
            }
        }
    }

}
