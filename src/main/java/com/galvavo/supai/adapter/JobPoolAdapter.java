/*
 * Binds a WaitAcceptWorkListBean to a job card: the title with an optional urgent tag, a shortened
 * province·city label, distance, age, the job type label with its price text, a pool-top marker,
 * the first product's service and category, the visit window and a colored tender count. The label
 * background and the price text depend on both the job type and the project-job flag.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WaitAcceptWorkListBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

//工作岗位中心列表
public class JobPoolAdapter extends BaseRecyclerAdapter<WaitAcceptWorkListBean> {

    public JobPoolAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_job_pool);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WaitAcceptWorkListBean item) {
        if (item != null) {
            holder.getView(R.id.idClContent).setVisibility(View.VISIBLE);
            TextView tvTitle = holder.getTextView(R.id.tvTitle);
            if (!StringUtils.isBlankOrNull(item.getJobTitle())) {
                tvTitle.setText(item.getJobTitle());
            } else {
                tvTitle.setText("");
            }
            if (item.isUrgent()) {
                // The urgent tag goes in the left compound-drawable slot; non-urgent rows clear
                // all four slots, so a recycled row drops the tag.
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent),null,null,null);
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            // Labels longer than 7 characters are cut: for example, "Hubei" and "Wuhan" give
            // "Hubei·Wuhan", 11 characters, which is shown as "Hubei·W...". A label of 7 or fewer
            // characters is shown whole.
            String distance = item.getProvince()+"·"+item.getCity();
            holder.setText(R.id.tvDistance, distance.length() > 7 ? distance.substring(0, 7) + "..." : distance);
            holder.setText(R.id.tvDuration, "距离" + item.getJobDistance() + "km");
            holder.setText(R.id.tvCreateDateDiffer, item.getCreateDateDiffer() + "");


            TextView tvSource = holder.getTextView(R.id.tvSource);//来源
            TextView tvmoney = holder.getTextView(R.id.tvMoney);//费用

            tvSource.setText(item.getJobTypeStr());

            // Job type 6 shows the fixed text 项目议价 for project jobs, and otherwise a single amount
            // passed through formatInteger and then applyMoneyStartFormat.
            if (item.getJobType() == 6) {
                if (item.isProjectJob()) {//项目询价
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    tvmoney.setText("项目议价");
                } else {
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_13b5b1));
                    tvmoney.setText(MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatInteger(item.getAmount())));
                }
            } else {
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                tvmoney.setVisibility(View.VISIBLE);

                // For all other job types, project jobs show a min–max range through
                // format_money_min_max, and non-project jobs show the single amount. In every case
                // the project flag gives the f75959 background and non-project gives 13b5b1.
                if (item.isProjectJob()) {//项目询价（最低价和最高价）
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    tvmoney.setText(String.format(ResourceUtils.getString2(R.string.format_money_min_max),
                            MoneyFormat.formatInteger(item.getMinAmount()),
                            MoneyFormat.formatInteger(item.getMaxAmount())));
                } else {
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_13b5b1));
                    tvmoney.setText(MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatInteger(item.getAmount())));
                }
            }

            // GONE rather than INVISIBLE, so the marker takes no space on rows that are not
            // pool-top.
            holder.getView(R.id.app_jiaji).setVisibility(item.isJobPoolTop() ? View.VISIBLE : View.GONE);

            // Only the first product tree is read. The " - " separator is added only when a
            // category is present: service "Repair" with category "PLC" gives "Repair - PLC", and
            // with no category gives "Repair".
            if (!CollectionUtil.isCollectionEmpty(item.getProductTrees())) {
                StringBuilder stringBuilder = new StringBuilder();
                WaitAcceptWorkListBean.ProductTreeBean tempBean = item.getProductTrees().get(0);
                if (!StringUtils.isBlankOrNull(tempBean.getServiceOfferName()))
                    stringBuilder.append(tempBean.getServiceOfferName());
                if (!StringUtils.isBlankOrNull(tempBean.getProductCategoryName())) {
                    stringBuilder.append(" - ");
                    stringBuilder.append(tempBean.getProductCategoryName());
                }
                holder.setText(R.id.tvDesp, stringBuilder.toString());
            } else {
                holder.setText(R.id.tvDesp, "");
            }

            holder.setText(R.id.tvTime, "上门时间：" + item.getExecuteStartDtStr() + " 至 " + item.getExecuteEndDtStr());

            // The tender count is put into format_bids, then createColorSpan is given 0 and the
            // index just before the first "人" as the bounds of the colored span.
            String bidNumStr = String.format(ResourceUtils.getString2(R.string.format_bids), item.getTenderNum() + "");
            int endIndex = bidNumStr.indexOf("人");
            holder.setText(R.id.tvBidNum, StringUtils.createColorSpan(bidNumStr, ResourceUtils.getColor(R.color.color_f75959), 0, endIndex - 1));
        }
    }
}
