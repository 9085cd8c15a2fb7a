/*
 * Binds coupon rows: a top divider on the first row only, the gift name, a validity range, and a
 * background and button label chosen from the claim status. The tv_opt label is registered as a
 * clickable child, so taps on it reach the list's child-click listener.
 */
package com.galvavo.supai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ShakyBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

//优惠券
public class ShakyAdapter extends BaseRecyclerAdapter<ShakyBean> {

    public ShakyAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_shaky);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ShakyBean item) {
        if (item != null) {
            // Only position 0 shows view_top_line, so the divider appears once, above the first
            // coupon.
            if(position==0){
                holder.getView(R.id.view_top_line).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.view_top_line).setVisibility(View.GONE);
            }

            String code=item.getGiftName();
            if (!StringUtils.isBlankOrNull(code)) {
                holder.setText(R.id.tvGiftName, code);
            } else {
                holder.setText(R.id.tvGiftName, "");
            }

            String strDistributedTime=item.getStrDistributedTime();
            String strValidityDate=item.getStrValidityDate();
            // Both dates must be present; if either is blank, the whole validity line is left
            // empty rather than half-filled.
            if (!StringUtils.isBlankOrNull(strDistributedTime)&&!StringUtils.isBlankOrNull(strValidityDate)) {
                holder.setText(R.id.tvValidDate, String.format(ResourceUtils.getString2(R.string.format_valid_date), strDistributedTime, strValidityDate));
            } else {
                holder.setText(R.id.tvValidDate, "");
            }

            //1.未领取 2.已领取
            int status=item.getStatus();
            // Made visible first so that a row hidden earlier for another status is shown again
            // when it is recycled for status 1 or 2.
            holder.getView(R.id.cl_parent).setVisibility(View.VISIBLE);
            if(status==1){
                holder.getView(R.id.id_view_content).setBackgroundResource(R.mipmap.ic_shaky_item_default);
                holder.setText(R.id.tv_opt,"领取");
            }else if(status==2){
                holder.getView(R.id.id_view_content).setBackgroundResource(R.mipmap.ic_shaky_item_receive);
                holder.setText(R.id.tv_opt,"已领取");
            }else {
                // Any status other than 1 or 2, such as 0, hides the whole row content.
                holder.getView(R.id.cl_parent).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setItemChildListener(BaseViewHolder viewHolder, int viewType) {
        viewHolder.setItemChildClickListener(R.id.tv_opt);
    }
}
