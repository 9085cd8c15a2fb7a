/*
 * Binds service-type rows, each showing a flow of tags and an optional icon chosen from the item's
 * type code. When the item has tag entries, a new ServiceTypeTagAdapter built from them is set on
 * the TagFlowLayout; otherwise the layout is hidden. The icon appears for types 1, 2, 4 and 8,
 * each with its own image, and is hidden for 0 and every other code.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagFlowLayout;
import com.galvavo.supai.model.CompanyEngineerServiceTypeBean;
import com.galvavo.supai.utils.CollectionUtil;

public class CompanyEngineerServiceTypeAdapter extends BGARecyclerViewAdapter<CompanyEngineerServiceTypeBean> {

    public CompanyEngineerServiceTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_engineer_service_type);
    }

    @Override
    protected void fillData(RecyclerViewHolder holder, int position, CompanyEngineerServiceTypeBean model) {
        bindItem(holder, position, model);
    }


    protected void bindItem(RecyclerViewHolder holder, int position, CompanyEngineerServiceTypeBean item) {
        if (item != null) {
            ImageView ivTag = holder.getImageView(R.id.iv_tag);
            TagFlowLayout layoutTag = holder.getView(R.id.tfl_value);
            // The layout is shown or hidden on every bind, and a new tag adapter is set each time
            // it is shown, so a recycled row only shows this item's tags.
            if(!CollectionUtil.isCollectionEmpty(item.getItemBeans())){
                layoutTag.setVisibility(View.VISIBLE);
                layoutTag.setAdapter(new ServiceTypeTagAdapter(mContext,item.getItemBeans()));
            }else{
                layoutTag.setVisibility(View.GONE);
            }

            // Visibility is set in each case so a recycled row never keeps an icon from a previous
            // item; the image is replaced only when the icon is shown.
            switch (item.getItemType()){
                case 0:
                    ivTag.setVisibility(View.GONE);
                    break;
                case 1:
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_original_factory_auth);
                    break;
                case 2:
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_primary_auth);
                    break;
                case 4:
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_practical_operation_auth);
                    break;
                case 8:
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_senior_auth);
                    break;
                default:
                    ivTag.setVisibility(View.GONE);
                    break;
            }
        }
    }


}
