/*
 * Binds service-type groups to rows that hold a tag icon and a flow layout of tags. A non-empty
 * item list gets a fresh ServiceTypeTagAdapter on every bind, while an empty or missing list hides
 * the flow layout. itemType maps to the same icons as EngineerProductAdapter: 8, 4, 2 and 1 show
 * an icon, and 0 or anything else hides it.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.baselib.widget.tagflowlayout.TagFlowLayout;
import com.galvavo.supai.model.CompanyEngineerServiceTypeBean;
import com.galvavo.supai.utils.CollectionUtil;

public class EngineerServiceTypeAdapter extends BaseRecyclerAdapter<CompanyEngineerServiceTypeBean> {

    public EngineerServiceTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_company_engineer_service_type);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, CompanyEngineerServiceTypeBean item) {
        if (item != null) {
            ImageView ivTag = viewHolder.getView(R.id.iv_tag);
            TagFlowLayout flowTfl = (TagFlowLayout) viewHolder.findView(R.id.tfl_value);

            // A new tag adapter is built on each bind from mContext and this item's beans, so the
            // flow layout reflects only the current item.
            if (!CollectionUtil.isCollectionEmpty(item.getItemBeans())) {
                flowTfl.setVisibility(View.VISIBLE);
                ServiceTypeTagAdapter tfAdapter = new ServiceTypeTagAdapter(mContext, item.getItemBeans());
                flowTfl.setAdapter(tfAdapter);
            } else {
                flowTfl.setVisibility(View.GONE);
            }
            // Visibility is set in every case because the row may have shown an icon for another
            // type.
            switch (item.getItemType()) {
                case 0: {
                    ivTag.setVisibility(View.GONE);
                }
                break;

                case 8: {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_senior_auth);
                }
                break;

                case 4: {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_practical_operation_auth);
                }
                break;

                case 2: {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_primary_auth);
                }
                break;

                case 1: {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.icon_original_factory_auth);
                }
                break;

                // Unknown types behave like type 0.
                default: {
                    ivTag.setVisibility(View.GONE);
                }
                break;

            }
        }
    }
}
