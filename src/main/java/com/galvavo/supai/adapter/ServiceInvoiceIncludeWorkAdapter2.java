/*
 * Binds the work orders included in a service invoice into item_service_invoice_include_work. Each
 * text field is set from its bean value or cleared when blank, so recycled rows keep nothing from
 * earlier items. The order source string drives the label text and a colored badge background
 * picked from a fixed list of five sources, and for one source it also swaps the order number
 * format.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ServiceInvoiceIncludeWorkBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class ServiceInvoiceIncludeWorkAdapter2 extends BaseRecyclerAdapter<ServiceInvoiceIncludeWorkBean> {

    public ServiceInvoiceIncludeWorkAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_include_work);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ServiceInvoiceIncludeWorkBean item) {
        if (item != null) {
            String finishTime = item.getFinishDtStr();
            if (!StringUtils.isBlankOrNull(finishTime)) {
                holder.setText(R.id.tv_finish_time, finishTime);
            } else {
                holder.setText(R.id.tv_finish_time, "");
            }

            String price = item.getAmount();
            if (!StringUtils.isBlankOrNull(price)) {
                // The amount string goes through MoneyFormat.formatMoneyPrefix only when it is
                // non-blank.
                holder.setText(R.id.tv_price, MoneyFormat.formatMoneyPrefix(price));
            } else {
                holder.setText(R.id.tv_price, "");
            }

            String workName = item.getOrderName();
            if (!StringUtils.isBlankOrNull(workName)) {
                holder.setText(R.id.tv_title, workName);
            } else {
                holder.setText(R.id.tv_title, "");
            }

            String workNo = item.getOrderNo();
            if (!StringUtils.isBlankOrNull(workNo)) {
                // This default number format is replaced below when the source is "培训专区".
                holder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_live_sn), workNo));
            } else {
                holder.setText(R.id.tv_work_no, "");
            }

            TextView tvWorkSource = holder.findView(R.id.tv_work_source);
            String workSourceName = item.getOrderSourceStr();
            if (!StringUtils.isBlankOrNull(workSourceName)) {
                // "大客户" gets "专区" appended and shows as "大客户专区"; the switch below still matches
                // the raw value "大客户".
                if ("大客户".equals(workSourceName)) {
                    tvWorkSource.setText(String.format("%s专区", workSourceName));
                } else {
                    tvWorkSource.setText(workSourceName);
                }
            } else {
                holder.setText(R.id.tv_work_source, "");
            }

            // The null check is needed because a switch on a null String throws
            // NullPointerException; a blank but non-null source still enters the switch and
            // reaches default.
            if (workSourceName != null) {
                switch (workSourceName) {
                    case "培训专区":
                        if (!StringUtils.isBlankOrNull(workNo)) {
                            // Overwrites the number set above with the format_order_sn format, so
                            // training rows use a different number label.
                            holder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString2(R.string.format_order_sn), workNo));
                        } else {
                            holder.setText(R.id.tv_work_no, "");
                        }
                        tvWorkSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                        break;
                    case "B2B服务专区":
                        tvWorkSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));

                        break;
                    case "品牌企业":
                        tvWorkSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));

                        break;
                    case "众包平台":
                        tvWorkSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));

                        break;
                    case "大客户":
                        tvWorkSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));

                        break;
                    // Unknown sources keep whatever background the view already had, including one
                    // set for an earlier item.
                    default:
                        break;
                }
            }
        }
    }
}
