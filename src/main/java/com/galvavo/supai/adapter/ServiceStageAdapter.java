/*
 * Renders service-stage names as checkbox-style rows. isSelect equal to 1 shows red text with the
 * checked box, and any other value shows dark text with the default box. Both branches set the
 * color and the icon, so a reused row always matches its current item.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommonServiceStagesTypeBean;
import com.galvavo.supai.utils.ResourceUtils;

public class ServiceStageAdapter extends BaseRecyclerAdapter<CommonServiceStagesTypeBean> {
    public ServiceStageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_auth_screen_right);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CommonServiceStagesTypeBean item) {
        if (item!=null) {
            TextView tv_content=holder.getTextView(R.id.tvName);
            tv_content.setText(item.getServiceStageName());
            if (item.getIsSelect()==1){
                tv_content.setTextColor(ResourceUtils.getColor(R.color.color_f75959));
                // setCompoundDrawablesWithIntrinsicBounds sizes the icon from the resource itself,
                // so no setBounds call is needed here.
                tv_content.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_checked,
                        0, 0, 0);
            }else {
                tv_content.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check_box_default,
                        0, 0, 0);
                tv_content.setTextColor(ResourceUtils.getColor(R.color.color_333333));
            }
        }
    }

}
