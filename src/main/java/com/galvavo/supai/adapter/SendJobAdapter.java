/*
 * Binds the user's own posted jobs to RecyclerView rows through the base adapter's fillData hook.
 * Each bind sets the title with an urgent icon, job type, area, first product, price, date range
 * and status. Blank text fields are cleared, so recycled rows carry nothing over.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkListSendNewChildBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

import java.util.List;

public class SendJobAdapter extends BaseRecyclerAdapter<WorkListSendNewChildBean> {
    public SendJobAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_oneself_send_job);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkListSendNewChildBean bean) {
        if (bean != null) {
            View viewDividerTop = holder.getView(R.id.viewDividerTop);
            // The top divider is hidden only for the first row, so no line shows above the start
            // of the list.
            if (position == 0) {
                viewDividerTop.setVisibility(View.GONE);
            } else {
                viewDividerTop.setVisibility(View.VISIBLE);
            }
            TextView tvTitle = holder.getTextView(R.id.tvTitle);
            if (!StringUtils.isBlankOrNull(bean.getTitle())) {
                tvTitle.setText(bean.getTitle());
            } else {
                tvTitle.setText("");
            }
            // The else branch clears the icon, so a recycled row does not keep it.
            if (bean.isUrgent()) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (!StringUtils.isBlankOrNull(bean.getJobTypeName())) {
                holder.setText(R.id.tvSource, bean.getJobTypeName());
            } else {
                holder.setText(R.id.tvSource, "");
            }
            String provinceName = bean.getProvinceName();
            String cityName = bean.getCityName();
            // With both names present the area uses format_address in province, city order.
            // Otherwise the one name present is shown, or the text is cleared.
            if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                holder.setText(R.id.tvArea, String.format(ResourceUtils.getString2(R.string.format_address), provinceName, cityName));
            } else if (!TextUtils.isEmpty(provinceName)) {
                holder.setText(R.id.tvArea, provinceName);
            } else if (!TextUtils.isEmpty(cityName)) {
                holder.setText(R.id.tvArea, cityName);
            } else {
                holder.setText(R.id.tvArea, "");
            }
            List<WorkListSendNewChildBean.ListProductBean> listProduct = bean.getListProduct();
            // Only the first product is used, joined as offer name, " - ", product name. The
            // separator is added only when a product name exists, so offer A with no product name
            // shows just "A".
            if (!CollectionUtil.isCollectionEmpty(listProduct)) {
                holder.getView(R.id.tvProductInfoOne).setVisibility(View.VISIBLE);
                WorkListSendNewChildBean.ListProductBean listProductBean = listProduct.get(0);
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isBlankOrNull(listProductBean.getServiceOfferName())) {
                    builder.append(listProductBean.getServiceOfferName());
                }
                if (!StringUtils.isBlankOrNull(listProductBean.getProductName())) {
                    builder.append(" - ");
                    builder.append(listProductBean.getProductName());
                }
                holder.setText(R.id.tvProductInfoOne, builder.toString());
            } else {
                holder.getView(R.id.tvProductInfoOne).setVisibility(View.GONE);
            }
            // Price, dates and status are set as given, with no blank fallback, unlike the fields
            // above.
            holder.setText(R.id.tvPrice, bean.getDisplayAmount());
            holder.setText(R.id.tvEstimatedTime, String.format(ResourceUtils.getString2(R.string.format_day_and_day), bean.getExecStartDate(), bean.getExecEndDate()));
            holder.setText(R.id.tvWorkStatus, bean.getJobStatusVoName());
        }
    }
}
