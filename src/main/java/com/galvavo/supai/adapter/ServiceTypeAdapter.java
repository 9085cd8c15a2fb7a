/*
 * Lists service stages by name and marks each with a cost icon at the end of the text: a
 * project-cost icon for project lines and a standard-cost icon otherwise. Display mode 1 hides the
 * icon.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceTypeRespBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ServiceTypeAdapter extends BaseRecyclerAdapter<ServiceTypeRespBean.DataBean.LinesBean> {

    /**
     * Defaults to 0, which shows the icons. Only the value 1 hides them, and any other value
     * behaves like 0. The mode is read at bind time.
     */
    private int displayMode;

    public ServiceTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_type_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceTypeRespBean.DataBean.LinesBean item) {
        if (item != null) {
            TextView tvStageName = holder.getTextView(R.id.tvContent);
            if (displayMode != 1) {
                if (item.isProject()) {
                    // The icon goes in the right compound-drawable slot, and the other three slots
                    // are passed null.
                    tvStageName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_service_type_project_cost), null);
                } else {
                    tvStageName.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_service_type_standard_cost), null);
                }
            } else {
                // All four slots are cleared so a recycled row loses any icon it showed before.
                tvStageName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (!StringUtils.isBlankOrNull(item.getServiceStageName())) {
                tvStageName.setText(item.getServiceStageName());
            } else {
                tvStageName.setText("");
            }
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
