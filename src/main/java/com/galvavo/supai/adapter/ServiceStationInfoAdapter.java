/*
 * Shows ServiceStationInfoBean items as title and value rows in the item_service_invoice_detail
 * layout: fillData casts each item, and bindStationInfoItem copies getShowTitle into tv_title and
 * getShowValue into tv_value.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ServiceStationInfoBean;
import com.galvavo.supai.utils.StringUtils;

public class ServiceStationInfoAdapter extends BGARecyclerViewAdapter {

    public ServiceStationInfoAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_detail);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object itemModel) {
        bindStationInfoItem(helper, position, (ServiceStationInfoBean) itemModel);
    }

    protected void bindStationInfoItem(RecyclerViewHolder helper, int position, ServiceStationInfoBean stationInfoBean) {
        // A null item returns before any view is touched, so the row keeps whatever text it
        // already had.
        if (stationInfoBean == null) {
            return;
        }

        String title = stationInfoBean.getShowTitle();
        if (!StringUtils.isEmpty(title)) {
            helper.setText(R.id.tv_title, title);
        } else {
            // Both fields are written on every bind, with an empty string when StringUtils.isEmpty
            // reports no text, so a reused row never keeps an earlier item's title or value.
            helper.setText(R.id.tv_title, "");
        }

        String value = stationInfoBean.getShowValue();
        if (!StringUtils.isEmpty(value)) {
            helper.setText(R.id.tv_value, value);
        } else {
            helper.setText(R.id.tv_value, "");
        }
    }
}
