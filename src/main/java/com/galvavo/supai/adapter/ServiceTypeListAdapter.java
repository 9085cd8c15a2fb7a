/*
 * Lists service stages from ServiceTypeRespBean.DataBean.LinesBean items in
 * item_service_type_list: fillData casts each item, and bindTypeListItem puts the stage name into
 * tvContent with a cost-type icon beside it.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ServiceTypeRespBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ServiceTypeListAdapter extends BGARecyclerViewAdapter {

    public ServiceTypeListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_type_list);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object itemModel) {
        bindTypeListItem(helper, position, (ServiceTypeRespBean.DataBean.LinesBean) itemModel);
    }

    protected void bindTypeListItem(RecyclerViewHolder helper, int position,
                                    ServiceTypeRespBean.DataBean.LinesBean linesBean) {

        if (linesBean == null) {
            return;
        }
        TextView tvName = helper.getTextView(R.id.tvContent);

        // isProject picks the project-cost icon, otherwise the standard-cost icon goes in. Either
        // one is placed in the third (end) slot of setCompoundDrawablesWithIntrinsicBounds, with
        // the other three slots null, so each bind replaces the icon a reused row showed.
        if (linesBean.isProject()) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ResourceUtils.getDrawable(R.mipmap.icon_service_type_project_cost),
                    null);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ResourceUtils.getDrawable(R.mipmap.icon_service_type_standard_cost),
                    null);
        }

        String name = linesBean.getServiceStageName();

        // An empty name, as judged by StringUtils.isEmpty, clears the text rather than leaving the
        // previous row's name.
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }
    }
}
