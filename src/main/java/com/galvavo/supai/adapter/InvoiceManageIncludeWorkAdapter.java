/*
 * Binds ServiceInvoiceIncludeWorkBean entries into item_service_invoice_include_work rows. Each
 * row shows the finish time, the formatted amount, the order name, the order number and the order
 * source. The source string first picks the label text, then a switch picks the label background.
 * For one source the switch also rewrites the order number that was set earlier. Empty fields are
 * written as "" so reused rows do not show stale values.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ServiceInvoiceIncludeWorkBean;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class InvoiceManageIncludeWorkAdapter extends BGARecyclerViewAdapter{

    public InvoiceManageIncludeWorkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_service_invoice_include_work);
    }

    @Override
    protected void fillData(RecyclerViewHolder viewHolder, int position, Object item) {
        // The cast throws ClassCastException for items of any other type.
        fillIncludeWorkItem(viewHolder, position, (ServiceInvoiceIncludeWorkBean) item);
    }

    protected void fillIncludeWorkItem(RecyclerViewHolder viewHolder, int position, ServiceInvoiceIncludeWorkBean bean) {
        if (bean == null) {
            return;
        }
        String time = bean.getFinishDtStr();
        if (!StringUtils.isEmpty(time)) {
            viewHolder.setText(R.id.tv_time, time);
        } else {
            viewHolder.setText(R.id.tv_time, "");
        }

        String amount = bean.getAmount();
        if (!StringUtils.isEmpty(amount)) {
            // The raw amount string goes through MoneyFormat.formatMoney before display.
            viewHolder.setText(R.id.tv_money, MoneyFormat.formatMoney(amount));
        } else {
         viewHolder.setText(R.id.tv_money, "");
        }

        String title = bean.getOrderName();
        if (!StringUtils.isEmpty(title)) {
            viewHolder.setText(R.id.tv_title, title);
        } else {
            viewHolder.setText(R.id.tv_title, "");
        }

        String sn = bean.getOrderNo();
        if (!StringUtils.isEmpty(sn)) {
            // This uses format_live_sn by default. The "培训专区" case below replaces it with
            // format_order_sn.
            viewHolder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString(R.string.format_live_sn), sn));
        } else {
            viewHolder.setText(R.id.tv_work_no, "");
        }

        TextView tvSource = viewHolder.getTextView(R.id.tv_source);
        String source = bean.getOrderSourceStr();
        if (!StringUtils.isEmpty(source)) {
            // Only this source gets "专区" appended, so "大客户" shows as "大客户专区" while other sources
            // appear unchanged.
            if ("大客户".equals(source)) {
                tvSource.setText(String.format("%s专区", source));
            } else {
                tvSource.setText(source);
            }
        } else {
            // This writes to the same view as tvSource.
            viewHolder.setText(R.id.tv_source, "");
        }

        // A null source becomes "", which avoids the NullPointerException a String switch throws
        // on null. "" matches no case.
        switch (source != null ? source : "") {
            case "品牌企业":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                break;
            case "自由平台":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                break;
            case "B2B服务专区":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                break;
            // For this source alone, the number text set above is overwritten with the
            // format_order_sn template. The empty check is repeated so that "" is still written
            // when there is no number.
            case "培训专区":
                if (!StringUtils.isEmpty(sn)) {
                    viewHolder.setText(R.id.tv_work_no, String.format(ResourceUtils.getString(R.string.format_order_sn), sn));
                } else {
                    viewHolder.setText(R.id.tv_work_no, "");
                }
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_0285b3));
                break;
            case "大客户":
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                break;
            // Sources with no matching case leave the label background as it is.
            default:

                break;
        }

    }
}
