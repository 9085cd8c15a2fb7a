/*
 * Binds each WaitAcceptWorkListBean to one row of item_wait_accept_work_list for the free work
 * list. The base adapter calls fillData for a row; fillData casts the model and hands it to
 * bindFreeWorkItem. That method writes the title and urgent icon, the source label and its
 * background, the price, the place and distance, up to two product lines, the execution dates and
 * the bid count. The source label text decides both the price format and whether the gpSuccessHave
 * group is shown.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.WaitAcceptWorkListBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

/**
 * Uses the same row layout as WaitAcceptWorkListSuccessAdapter; only the binding differs.
 */
public class WaitAcceptWorkListFreeAdapter extends BGARecyclerViewAdapter {
    public WaitAcceptWorkListFreeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_wait_accept_work_list);
    }

    @Override
    protected void fillData(RecyclerViewHolder viewHolder, int position, Object model) {
        // A model that is not a WaitAcceptWorkListBean throws ClassCastException here. A null
        // model passes the cast and is then skipped by the null check in bindFreeWorkItem.
        bindFreeWorkItem(viewHolder,position, (WaitAcceptWorkListBean) model);
    }

    protected void bindFreeWorkItem(RecyclerViewHolder viewHolder,int position, WaitAcceptWorkListBean dataBean) {
        // A null bean changes nothing, so every view keeps what the recycled holder last showed.
        if (dataBean != null){
            viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.VISIBLE);
            // The spacer is hidden only on the first row. It is set back to visible on every other
            // row because a holder first bound at position 0 can be reused further down the list.
            if (position == 0){
                viewHolder.getView(R.id.spaceView).setVisibility(View.GONE);
            }else {
                viewHolder.getView(R.id.spaceView).setVisibility(View.VISIBLE);
            }
            TextView tvTitle = viewHolder.getTextView(R.id.tvTitle);
            if (!StringUtils.isEmpty(dataBean.getJobTitle())){
                tvTitle.setText(dataBean.getJobTitle());
            }else {
                // The title is cleared explicitly so a reused holder does not show the previous
                // row's title.
                tvTitle.setText("");
            }
            // The urgent tag is drawn as the title's left compound drawable. Passing four nulls
            // removes a tag left over from an earlier bind.
            if (dataBean.isUrgent()){
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent),null,null,null);
            }else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
            String type = dataBean.getJobTypeStr();
            TextView tvSource = viewHolder.getTextView(R.id.tvSource);
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(type);
            // The group starts hidden. Only the 自由平台 and B2B专区 branches below show it again, so
            // for every other label it stays gone.
            viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.GONE);

            // Each known label gets its own background drawable. Every branch writes tvMoney, so
            // the price text is refreshed on each bind. A range price is the formatted min and max
            // amounts placed into format_money_min_max.
            if ("自由平台".equals(type)){
                viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.tvMoney, (CharSequence) String.format(ResourceUtils.getString(R.string.format_money_min_max),
                        MoneyFormat.formatNumber(dataBean.getMinAmount()),MoneyFormat.formatNumber(dataBean.getMaxAmount())));
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
            }else if ("大客户专区".equals(type)){
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1fb46c));
                viewHolder.setText(R.id.tvMoney, (CharSequence) String.format(ResourceUtils.getString(R.string.format_money_min_max),
                        MoneyFormat.formatNumber(dataBean.getMinAmount()),MoneyFormat.formatNumber(dataBean.getMaxAmount())));
            }else if ("品牌企业专区".equals(type)){
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                viewHolder.setText(R.id.tvMoney, (CharSequence) String.format(ResourceUtils.getString(R.string.format_money_min_max),
                        MoneyFormat.formatNumber(dataBean.getMinAmount()),MoneyFormat.formatNumber(dataBean.getMaxAmount())));
            }else if ("B2B专区".equals(type)){
                viewHolder.getView(R.id.gpSuccessHave).setVisibility(View.VISIBLE);
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                // B2B rows show a min–max range for project jobs and a single amount from
                // formatAmount otherwise.
                if (dataBean.isProjectJob()){
                    viewHolder.setText(R.id.tvMoney, (CharSequence) String.format(ResourceUtils.getString(R.string.format_money_min_max),
                            MoneyFormat.formatNumber(dataBean.getMinAmount()),MoneyFormat.formatNumber(dataBean.getMaxAmount())));
                }else {
                    viewHolder.setText(R.id.tvMoney, (CharSequence) MoneyFormat.formatAmount(dataBean.getAmount()));
                }
            }else {
                // An unknown or null label hides the tag with INVISIBLE, which keeps its space in
                // the layout, and the row still shows a range price.
                tvSource.setVisibility(View.INVISIBLE);
                viewHolder.setText(R.id.tvMoney, (CharSequence) String.format(ResourceUtils.getString(R.string.format_money_min_max)
                        , MoneyFormat.formatNumber(dataBean.getMinAmount()),MoneyFormat.formatNumber(dataBean.getMaxAmount())));
            }

            // With a distance of "350", subtractAmounts gives -650, which is negative, so the
            // first branch prints the formatted 350 followed by km. A distance of "1000" gives 0,
            // which is not negative, so it falls to the capped text.
            if (!StringUtils.isEmpty(dataBean.getJobDistance())){
                // distances of 1000 km and more are shown as "1000+km"
                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(dataBean.getJobDistance(),"1000"))){
                    viewHolder.setText(R.id.tvPlace, (CharSequence) (dataBean.getProvince() + " · " + dataBean.getCity()
                            + " | 距离" + MoneyFormat.formatNumber(dataBean.getJobDistance()) + "km"));
                }else {
                    viewHolder.setText(R.id.tvPlace, (CharSequence) (dataBean.getProvince() + " · " + dataBean.getCity() + " | 距离1000+km"));
                }
            }else {
                // When there is no distance, only the province and city are shown, joined by " ·
                // ".
                viewHolder.setText(R.id.tvPlace, (CharSequence) (dataBean.getProvince() + " · " + dataBean.getCity()));
            }

            // At most the first two product trees are displayed; any further entries are ignored.
            if (!CollectionUtil.isCollectionEmpty(dataBean.getProductTrees())) {
                viewHolder.getView(R.id.tvProductInfoOne).setVisibility(View.VISIBLE);
                WaitAcceptWorkListBean.ProductTreeBean productTreeBean = dataBean.getProductTrees().get(0);
                StringBuilder sbProductInfo = new StringBuilder();
                // The non-empty parts are joined with " - " in the order domain, product, brand,
                // serial. For example, domain "A", an empty product and brand "B" give "A - B".
                if (!StringUtils.isEmpty(productTreeBean.getProductDomainName())) {
                    sbProductInfo.append(productTreeBean.getProductDomainName());
                }
                if (!StringUtils.isEmpty(productTreeBean.getProductName())) {
                    sbProductInfo.append(" - ").append(productTreeBean.getProductName());
                }
                if (!StringUtils.isEmpty(productTreeBean.getBrandName())) {
                    sbProductInfo.append(" - ").append(productTreeBean.getBrandName());
                }
                if (!StringUtils.isEmpty(productTreeBean.getSerialName())) {
                    sbProductInfo.append(" - ").append(productTreeBean.getSerialName());
                }
                viewHolder.setText(R.id.tvProductInfoOne, (CharSequence) sbProductInfo.toString());

                // The second line is built the same way as the first and is hidden when the list
                // holds exactly one tree.
                if (dataBean.getProductTrees().size() > 1) {
                    viewHolder.getView(R.id.tvProductInfoTwo).setVisibility(View.VISIBLE);
                    WaitAcceptWorkListBean.ProductTreeBean productTreeBean2 = dataBean.getProductTrees().get(1);
                    StringBuilder sbProductInfo2 = new StringBuilder();
                    if (!StringUtils.isEmpty(productTreeBean2.getProductDomainName())) {
                        sbProductInfo2.append(productTreeBean2.getProductDomainName());
                    }
                    if (!StringUtils.isEmpty(productTreeBean2.getProductName())) {
                        sbProductInfo2.append(" - ").append(productTreeBean2.getProductName());
                    }
                    if (!StringUtils.isEmpty(productTreeBean2.getBrandName())) {
                        sbProductInfo2.append(" - ").append(productTreeBean2.getBrandName());
                    }
                    if (!StringUtils.isEmpty(productTreeBean2.getSerialName())) {
                        sbProductInfo2.append(" - ").append(productTreeBean2.getSerialName());
                    }
                    viewHolder.setText(R.id.tvProductInfoTwo, (CharSequence) sbProductInfo2.toString());

                } else {
                    viewHolder.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
                }

            } else {
                // A null or empty product list hides both product lines.
                viewHolder.getView(R.id.tvProductInfoOne).setVisibility(View.GONE);
                viewHolder.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
            }

            // The start and end date strings fill format_day_and_day in that order.
            viewHolder.setText(R.id.tvEstimatedTime, (CharSequence) String.format(ResourceUtils.getString(R.string.format_day_and_day),
                    dataBean.getExecuteStartDtStr(), dataBean.getExecuteEndDtStr()));

            // The tender count is concatenated with an empty string, so it reaches the format call
            // as a String.
            viewHolder.setText(R.id.tvBids, (CharSequence) String.format(ResourceUtils.getString(R.string.format_bids), dataBean.getTenderNum() + ""));
        }
    }
}
