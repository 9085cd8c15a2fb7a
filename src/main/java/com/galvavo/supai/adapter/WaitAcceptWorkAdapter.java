/*
 * Renders work orders waiting to be accepted into item_wait_accept_work_list rows. Each bind sets
 * the divider and the title with an optional urgent tag. It then uses the job type string to pick
 * the tag colour, the price text and the visibility of the gpSuccessHave group. After that it
 * fills the location with distance, up to two product lines from the product tree list, the
 * expected service period and the bid count, formatting text through ResourceUtils string formats
 * and MoneyFormat helpers.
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

/**
 * 待接单
 */

public class WaitAcceptWorkAdapter extends BaseRecyclerAdapter<WaitAcceptWorkListBean> {

    public WaitAcceptWorkAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_wait_accept_work_list);
    }

    @Override
    protected void fillData(BaseViewHolder viewHolder, int position, WaitAcceptWorkListBean itemData) {
        if (itemData != null) {

            viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.VISIBLE);

            // The first row has no line above it; every later row shows one, and both cases are
            // set explicitly because views are recycled.
            if (position==0){
                //第一条不显示线条
                viewHolder.getView(R.id.idLine).setVisibility(View.GONE);
            }else {
                viewHolder.getView(R.id.idLine).setVisibility(View.VISIBLE);
            }

            //标题
            TextView tvTitle = viewHolder.getTextView(R.id.tvTitle);
            if (!StringUtils.isBlankOrNull(itemData.getJobTitle())) {
                tvTitle.setText(itemData.getJobTitle());
            } else {
                tvTitle.setText("");
            }

            //是否是加急
            if (itemData.isUrgent()) {
                // The urgent icon goes on the left. The other branch clears all four drawables so
                // a recycled row does not keep the tag.
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(/*left*/ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            //tag
            String tvSourceStr = itemData.getJobTypeStr();
            TextView tvSource = viewHolder.getTextView(R.id.tvSource);
            tvSource.setVisibility(View.VISIBLE);

            tvSource.setText(tvSourceStr);

            // This reset to GONE overrides the VISIBLE set at the top of the method. Only the
            // crowd-sourcing platform and B2B branches show the group again, so every other type
            // ends with it hidden.
            viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.GONE);

            //金额
            if ("众包平台".equals(tvSourceStr)) {
                viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tvMoney, String.format(ResourceUtils.getString2(R.string.format_money_min_max),
                        MoneyFormat.formatTwoDecimals(itemData.getMinAmount()),
                        MoneyFormat.formatTwoDecimals(itemData.getMaxAmount())));
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
            } else if ("大客户专区".equals(tvSourceStr)) {
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1fb46c));
                viewHolder.setText(R.id.tvMoney, String.format(ResourceUtils.getString2(R.string.format_money_min_max),
                        MoneyFormat.formatTwoDecimals(itemData.getMinAmount()),
                        MoneyFormat.formatTwoDecimals(itemData.getMaxAmount())));
            } else if ("品牌企业专区".equals(tvSourceStr)) {
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                viewHolder.setText(R.id.tvMoney, String.format(ResourceUtils.getString2(R.string.format_money_min_max),
                        MoneyFormat.formatTwoDecimals(itemData.getMinAmount()),
                        MoneyFormat.formatTwoDecimals(itemData.getMaxAmount())));
            } else if ("B2B专区".equals(tvSourceStr)) {
                viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.VISIBLE);
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                //显示价格区间
                if (itemData.isProjectJob()){
                    viewHolder.setText(R.id.tvMoney, String.format(ResourceUtils.getString2(R.string.format_money_min_max),
                            MoneyFormat.formatTwoDecimals(itemData.getMinAmount()),
                            MoneyFormat.formatTwoDecimals(itemData.getMaxAmount())));
                }else {
                    viewHolder.setText(R.id.tvMoney, MoneyFormat.formatMoneyPrefix(itemData.getAmount()));
                }
            } else {
                // Unrecognised types hide the tag with INVISIBLE, so its layout space is kept, and
                // still show the min-max range.
                tvSource.setVisibility(View.INVISIBLE);
                viewHolder.setText(R.id.tvMoney, String.format(ResourceUtils.getString2(R.string.format_money_min_max),
                        MoneyFormat.formatTwoDecimals(itemData.getMinAmount()),
                        MoneyFormat.formatTwoDecimals(itemData.getMaxAmount())));
            }

            //距离 、是否显示
            if (!StringUtils.isBlankOrNull(itemData.getJobDistance())) {
                // A negative result from distance minus 1000 means under 1000 km, so the distance
                // is shown through formatTwoDecimals. A distance of 1000 or more reads as 1000+km.
                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(itemData.getJobDistance(), "1000"))) {
                    viewHolder.setText(R.id.tvAddress, itemData.getProvince() + " · " + itemData.getCity() + " | 距离" + MoneyFormat.formatTwoDecimals(itemData.getJobDistance()) + "km");
                } else {
                    viewHolder.setText(R.id.tvAddress, itemData.getProvince() + " · " + itemData.getCity() + " | 距离1000+km");
                }
            }else {
                // Without a distance only province and city are shown; a null province or city is
                // printed as "null" by the concatenation.
                viewHolder.setText(R.id.tvAddress, itemData.getProvince() + " · " + itemData.getCity());
            }

            // Only the first two product trees are shown. Each line joins domain, brand and series
            // with " - ", skipping blank parts, so domain A and series C give "A - C". A blank
            // domain with a brand present makes the line start with " - ".
            if (!CollectionUtil.isCollectionEmpty(itemData.getProductTrees())) {
                viewHolder.getView(R.id.tvProductInfoOne).setVisibility(View.VISIBLE);
                WaitAcceptWorkListBean.ProductTreeBean productTree = itemData.getProductTrees().get(0);
                StringBuilder productInfo = new StringBuilder();
                if (!StringUtils.isBlankOrNull(productTree.getProductDomainName())) {
                    productInfo.append(productTree.getProductDomainName());
                }
                if (!StringUtils.isBlankOrNull(productTree.getBrandName())) {
                    productInfo.append(" - ");
                    productInfo.append(productTree.getBrandName());
                }
                if (!StringUtils.isBlankOrNull(productTree.getSerialName())) {
                    productInfo.append(" - ");
                    productInfo.append(productTree.getSerialName());
                }
                viewHolder.setText(R.id.tvProductInfoOne, productInfo.toString());

                // With a single product the second line is hidden, so a recycled row does not show
                // a stale product.
                if (itemData.getProductTrees().size() > 1) {
                    viewHolder.getView(R.id.tvProductInfoTwo).setVisibility(View.VISIBLE);
                    productTree = itemData.getProductTrees().get(1);
                    productInfo = new StringBuilder();
                    if (!StringUtils.isBlankOrNull(productTree.getProductDomainName())) {
                        productInfo.append(productTree.getProductDomainName());
                    }
                    if (!StringUtils.isBlankOrNull(productTree.getBrandName())) {
                        productInfo.append(" - ");
                        productInfo.append(productTree.getBrandName());
                    }
                    if (!StringUtils.isBlankOrNull(productTree.getSerialName())) {
                        productInfo.append(" - ");
                        productInfo.append(productTree.getSerialName());
                    }
                    viewHolder.setText(R.id.tvProductInfoTwo, productInfo.toString());
                } else {
                    viewHolder.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
                }
            } else {
                // An empty product list hides both product lines.
                viewHolder.getView(R.id.tvProductInfoOne).setVisibility(View.GONE);
                viewHolder.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
            }

            //预计服务时间
            viewHolder.setText(R.id.tvEstimatedTime, String.format(ResourceUtils.getString2(R.string.format_day_and_day),
                    itemData.getExecuteStartDtStr(),
                    itemData.getExecuteEndDtStr()));

            //已竞标
            viewHolder.setText(R.id.tvBids, String.format(ResourceUtils.getString2(R.string.format_bids),
                    itemData.getTenderNum() + ""));
        }

    }
}
