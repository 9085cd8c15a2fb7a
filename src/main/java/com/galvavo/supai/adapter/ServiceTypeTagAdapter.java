/*
 * Builds one tag view per service-type item for a FlowLayout, inflating a new view on each call.
 * The item's value becomes the text, and its numeric type picks a hollow outline background.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.widget.tagflowlayout.FlowLayout;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagAdapter;
import com.galvavo.supai.model.CompanyEngineerServiceTypeItemBean;
import com.galvavo.supai.utils.StringUtils;

import java.util.List;

public class ServiceTypeTagAdapter extends TagAdapter<CompanyEngineerServiceTypeItemBean> {
    private Context context;

    public ServiceTypeTagAdapter(Context context, List<CompanyEngineerServiceTypeItemBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, CompanyEngineerServiceTypeItemBean companyEngineerServiceTypeItemBean) {
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_search_live_tag, parent, false);
        TextView textView = (TextView) tagView.findViewById(R.id.tvTag);
        // The grey outline is set before the null check, so a null item still gets a grey tag that
        // keeps the layout's own text.
        textView.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
        if (companyEngineerServiceTypeItemBean != null) {
            String content = companyEngineerServiceTypeItemBean.getValue();
            int type = companyEngineerServiceTypeItemBean.getType();
            // Matching is on the exact values 0, 1, 2, 4 and 8. Type 0 and every other value,
            // including a value such as 3, get the same grey outline as the initial one.
            switch (type) {
                case 0:
                    textView.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
                    break;
                case 1:
                    textView.setBackgroundResource(R.drawable.shape_round_rect_hollow_0269b7_no_radio);
                    break;
                case 2:
                    textView.setBackgroundResource(R.drawable.shape_round_rect_hollow_b348cb_no_radio);
                    break;
                case 4:
                    textView.setBackgroundResource(R.drawable.shape_round_rect_hollow_77cc7d_no_radio);
                    break;
                case 8:
                    textView.setBackgroundResource(R.drawable.shape_round_rect_hollow_fd8f28_no_radio);
                    break;
                default:
                    textView.setBackgroundResource(R.drawable.shape_round_rect_hollow_e5e5e5_no_radio);
                    break;
            }
            // A blank value writes empty text rather than keeping the layout's text.
            if (!StringUtils.isBlankOrNull(content)) {
                textView.setText(content);
            } else {
                textView.setText("");
            }
        }
        return tagView;
    }
}
