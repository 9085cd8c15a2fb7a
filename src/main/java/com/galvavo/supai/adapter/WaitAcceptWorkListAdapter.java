/*
 * Binds rows of the waiting-to-accept job list. Each row shows the title with an optional urgent
 * icon, and a coloured source tag taken from a fixed set of four labels. Below that are the
 * province and city with a distance that is capped as "1000+km" at 1000 or more, up to two product
 * description lines, and the execution date span. Every view that can change is reset or assigned
 * on each bind, because row views are recycled.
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

public class WaitAcceptWorkListAdapter extends BaseRecyclerAdapter<WaitAcceptWorkListBean> {

    public WaitAcceptWorkListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_wait_accept_work_list);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WaitAcceptWorkListBean projectBean) {
        //重置控件显隐性，避免复用的时候出现问题
        holder.getView(R.id.gpSuccessHave).setVisibility(View.GONE);
        holder.getView(R.id.tv_price).setVisibility(View.GONE);

        if (projectBean != null) {
            //项目条目间分割线
            if (position == 0) {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
            }
            //项目标题
            TextView tvProjectTitle = holder.getTextView(R.id.tv_title);
            if (!StringUtils.isBlankOrNull(projectBean.getJobTitle())) {
                tvProjectTitle.setText(projectBean.getJobTitle());
            } else {
                tvProjectTitle.setText("");
            }
            //是否是紧急项目
            if (projectBean.isUrgent()) {
                tvProjectTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                tvProjectTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            //来源
            String projectSource = projectBean.getJobTypeStr();
            TextView tvSource = holder.getTextView(R.id.tvSource);
            // The tag is made visible before the label checks, so a row that was made INVISIBLE
            // for an unknown source shows its tag again when rebound.
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(projectSource);
            // Calling equals on the literal means a null source falls through to the final else
            // without throwing.
            if ("众包平台".equals(projectSource)) {
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
            } else if ("大客户专区".equals(projectSource)) {
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1fb46c));
            } else if ("品牌企业专区".equals(projectSource)) {
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
            } else if ("B2B专区".equals(projectSource)) {
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_03afe1));
            } else {
                // INVISIBLE, rather than GONE, keeps the tag's space, so the row layout does not
                // shift when the source is unrecognised.
                tvSource.setVisibility(View.INVISIBLE);
            }
            //项目地点//
            if (!StringUtils.isBlankOrNull(projectBean.getJobDistance())) {
                // subtractAmounts(distance, "1000") is negative only when the distance is below
                // 1000. For example, "12.5" is shown through formatTwoDecimals, while exactly
                // "1000" gives zero, which is not negative, so that row shows "1000+km".
                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(projectBean.getJobDistance(), "1000"))) {
                    holder.setText(R.id.tvProjectPlace, projectBean.getProvince()
                            + " · " + projectBean.getCity() + " | 距离" + MoneyFormat.formatTwoDecimals(projectBean.getJobDistance()) + "km");
                } else {
                    holder.setText(R.id.tvProjectPlace, projectBean.getProvince()
                            + " · " + projectBean.getCity() + " | 距离1000+km");
                }
            } else {
                holder.setText(R.id.tvProjectPlace, projectBean.getProvince() + " · " + projectBean.getCity());
            }
            //项目描述
            if (!CollectionUtil.isCollectionEmpty(projectBean.getProductTrees())) {
                holder.getView(R.id.tvProductInfoOne).setVisibility(View.VISIBLE);
                // At most two product trees are displayed. The first is always shown when the list
                // is non-empty, and any entries after the second are ignored.
                WaitAcceptWorkListBean.ProductTreeBean productInfoOne = projectBean.getProductTrees().get(0);
                //产品设备
                StringBuilder stringBuilderOne = new StringBuilder();
                if (!StringUtils.isBlankOrNull(productInfoOne.getProductDomainName())) {
                    stringBuilderOne.append(productInfoOne.getProductDomainName());
                }
                //品牌
                if (!StringUtils.isBlankOrNull(productInfoOne.getBrandName())) {
                    // Non-blank parts are joined with " - ". If the domain name is blank but the
                    // brand is present, the line starts with " - ".
                    stringBuilderOne.append(" - " + productInfoOne.getBrandName());
                }
                //型号
                if (!StringUtils.isBlankOrNull(productInfoOne.getSerialName())) {
                    stringBuilderOne.append(" - " + productInfoOne.getSerialName());
                }

                holder.setText(R.id.tvProductInfoOne, stringBuilderOne.toString());
                // The second line is shown only when a second product exists. Otherwise it is set
                // to GONE, so a recycled row does not keep an old second product.
                if (projectBean.getProductTrees().size() > 1) {
                    //有多个设备
                    holder.getView(R.id.tvProductInfoTwo).setVisibility(View.VISIBLE);
                    WaitAcceptWorkListBean.ProductTreeBean productInfoTwo = projectBean.getProductTrees().get(1);
                    //产品设备
                    StringBuilder stringBuilderTwo = new StringBuilder();
                    if (!StringUtils.isBlankOrNull(productInfoTwo.getProductDomainName())) {
                        stringBuilderTwo.append(productInfoTwo.getProductDomainName());
                    }
                    //品牌
                    if (!StringUtils.isBlankOrNull(productInfoTwo.getBrandName())) {
                        stringBuilderTwo.append(" - " + productInfoTwo.getBrandName());
                    }
                    //型号
                    if (!StringUtils.isBlankOrNull(productInfoTwo.getSerialName())) {
                        stringBuilderTwo.append(" - " + productInfoTwo.getSerialName());
                    }

                    holder.setText(R.id.tvProductInfoTwo, stringBuilderTwo.toString());
                } else {
                    //只有一个设备
                    holder.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
                }
            } else {
                // When CollectionUtil reports the product list as empty, both description lines
                // are hidden.
                holder.getView(R.id.tvProductInfoOne).setVisibility(View.GONE);
                holder.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
            }
            //预计出发时间//
            holder.setText(R.id.tvEstimatedTime, String.format(ResourceUtils.getString2(R.string.format_day_and_day), projectBean.getExecuteStartDtStr(), projectBean.getExecuteEndDtStr()));
        }
    }
}
