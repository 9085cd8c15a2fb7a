/*
 * Renders ServiceTypeFlexAdapterBean items as selectable tags in item_service_type_flex: fillData
 * casts each item, and bindFlexItem puts the domain name on tv_content and styles it by the bean's
 * isSelect flag.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ServiceTypeFlexAdapterBean;
import com.galvavo.supai.utils.ResourceUtils;

public class ServiceTypeFlexAdapterAdapter extends BGARecyclerViewAdapter {

    public ServiceTypeFlexAdapterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_type_flex);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, Object itemModel) {
        bindFlexItem(helper, position, (ServiceTypeFlexAdapterBean) itemModel);
    }

    protected void bindFlexItem(RecyclerViewHolder helper, int position, ServiceTypeFlexAdapterBean flexBean) {
        if (flexBean == null) {
            return;
        }
        TextView textView = helper.getTextView(R.id.tv_content);

        textView.getLayoutParams();

        textView.setText(flexBean.getDomainName());

        // Only the value 1 counts as selected and gives dark 333333 text on the
        // shape_work_list_tab_item_bg drawable; 0 or any other value gets grey 999999 text on
        // plain white.
        if (flexBean.getIsSelect() == 1) {
            textView.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            textView.setBackground(ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item_bg));
        } else {
            // Both branches set the text colour and the background, so a reused tag that turns
            // unselected loses the selected drawable.
            textView.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            textView.setBackgroundColor(ResourceUtils.getColor(R.color.color_ffffff));
        }
    }
}
