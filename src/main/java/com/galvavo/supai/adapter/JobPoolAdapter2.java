/*
 * Fills the job pool list rows from HomeSearchRespBean.JobListBean entries. Each row shows the
 * title, with an optional urgent icon, then a shortened province·city label with the distance, and
 * a source tag whose colour and price text depend on whether the job is a project job. After that
 * come a one-line description of the first product, the visit time span, and a bid count whose
 * leading part is highlighted. Every view is assigned in every bind, so a recycled row cannot show
 * data from its previous item.
 */
package com.galvavo.supai.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.HomeSearchRespBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

public class JobPoolAdapter2 extends BaseRecyclerAdapter<HomeSearchRespBean.JobListBean> {

    public JobPoolAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_job_pool);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, HomeSearchRespBean.JobListBean projectBean) {
        if (projectBean != null) {
            //项目标题
            TextView tvProjectTitle = holder.getTextView(R.id.tv_title);
            // A blank or null title becomes "" so the recycled TextView is cleared.
            if (!StringUtils.isBlankOrNull(projectBean.getJobTitle())) {
                tvProjectTitle.setText(projectBean.getJobTitle());
            } else {
                tvProjectTitle.setText("");
            }
            // The urgent icon is drawn as a left compound drawable. Clearing all four drawables in
            // the else branch removes an icon left behind by an earlier urgent job.
            if (projectBean.isIsUrgent()) {
                tvProjectTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                tvProjectTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            //项目归属地
            String area = projectBean.getProvince() + "·" + projectBean.getCity();
            // The label is cut to 7 characters and "..." is added. For example, a 4-character
            // province plus "·" plus a 3-character city is 8 characters, so it becomes the first 7
            // followed by "...". A label of 7 characters or fewer is left unchanged.
            if (area.length() > 7) {
                area = area.substring(0, 7) + "...";
            }
            holder.setText(R.id.tvProjectPlace, area);
            //距离
            holder.setText(R.id.tvDistance, " | 距离" + projectBean.getJobDistance() + "km");
            //项目来源//项目金额标识
            TextView source = holder.getTextView(R.id.tvSource);
            TextView tvPrice = holder.getTextView(R.id.tv_price);
            source.setText(projectBean.getJobTypeStr());
            // The job type 6 branch and the other branch apply the same backgrounds and price
            // text, so only isIsProjectJob changes what is displayed.
            if (projectBean.getJobType() == 6) {
                if (projectBean.isIsProjectJob()) {
                    source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    // Project jobs show a range: format_money_min_max is filled with the minimum
                    // and maximum amounts, each formatted by MoneyFormat.formatInteger.
                    tvPrice.setText(String.format(ResourceUtils.getString2(R.string.format_money_min_max), MoneyFormat.formatInteger(projectBean.getMinAmount()), MoneyFormat.formatInteger(projectBean.getMaxAmount())));
                } else {
                    source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_13b5b1));
                    // Other jobs show a single amount, formatted as an integer and then passed
                    // through applyMoneyStartFormat.
                    tvPrice.setText(MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatInteger(projectBean.getAmount())));
                }
            } else {
                //其他
                if (projectBean.isIsProjectJob()) {
                    //项目竞标
                    source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    tvPrice.setText(String.format(ResourceUtils.getString2(R.string.format_money_min_max), MoneyFormat.formatInteger(projectBean.getMinAmount()), MoneyFormat.formatInteger(projectBean.getMaxAmount())));
                } else {
                    //普通竞标
                    source.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_13b5b1));
                    // This is the same single-amount display as the type 6 non-project case, with
                    // the teal-filled source tag.
                    tvPrice.setText(MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatInteger(projectBean.getAmount())));
                }
            }
            //项目描述
            if (!CollectionUtil.isCollectionEmpty(projectBean.getProductTrees())) {
                //有设备
                StringBuilder stringBuilder = new StringBuilder();
                // Only the first product tree is described, and any further entries are not shown
                // in this row.
                HomeSearchRespBean.JobListBean.ProductTreesBean productBean = projectBean.getProductTrees().get(0);
                //产品设备
                if (!StringUtils.isBlankOrNull(productBean.getProductName())) {
                    stringBuilder.append(productBean.getProductName());
                }
                //品牌
                if (!StringUtils.isBlankOrNull(productBean.getBrandName())) {
                    // Each non-blank part is added with a "-" separator. For example, product
                    // "Pump", a blank brand, serial "X1" and stage "Install" give
                    // "Pump-X1-Install". If only the product name is blank, the text starts with
                    // "-".
                    stringBuilder.append("-" + productBean.getBrandName());
                }
                //型号
                if (!StringUtils.isBlankOrNull(productBean.getSerialName())) {
                    stringBuilder.append("-" + productBean.getSerialName());
                }
                //服务阶段
                if (!StringUtils.isBlankOrNull(productBean.getServiceStageName())) {
                    stringBuilder.append("-" + productBean.getServiceStageName());
                }
                holder.setText(R.id.tvDesp, stringBuilder.toString());
            } else {
                // An empty or missing product list clears the description so a recycled row does
                // not keep the previous text.
                holder.setText(R.id.tvDesp, "");
            }
            //上门时间//
            holder.setText(R.id.tv_time, "上门时间：" + projectBean.getExecuteStartDtStr() + " 至 " + projectBean.getExecuteEndDtStr());
            //该项目已竞标数量
            String bidTipsStr = String.format(ResourceUtils.getString2(R.string.format_bids), "" + projectBean.getTenderNum());
            // The position of the first "人" in the formatted bid text sets where the colour span
            // ends. StringUtils.createColorSpan receives start 0 and end index - 1, so the
            // coloured part comes before that character.
            int index = bidTipsStr.indexOf("人");
            holder.setText(R.id.tvBidNum, StringUtils.createColorSpan(bidTipsStr, ResourceUtils.getColor(R.color.color_f75959), 0, index - 1));
        }
    }
}
