/*
 * Binds the user's received jobs to RecyclerView rows. Each row shows a title, source tag, area,
 * first product, date range, status, a chat button and an optional countdown. Child clicks are
 * registered on the chat and invoice buttons. Countdown views are started inside fillData and kept
 * in a SparseArray keyed by the view's hash code. A rebind of the same recycled view stops its
 * earlier timer before starting a new one, and stopAllCountDowns stops every timer still held in
 * that array.
 */
package com.galvavo.supai.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.WorkListReceiveChildBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.DateUtils2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.CountDownTimerView;

import java.util.List;

/**
 * 工单-我的接单
 */

public class ReceiveJobAdapter extends BaseRecyclerAdapter<WorkListReceiveChildBean> {

    /**
     * Holds at most one entry per countdown view instance, because the key is the view's hash
     * code. Entries are overwritten on rebind and are never removed here.
     */
    private SparseArray<CountDownTimerView> countDownViews = new SparseArray<>();

    public ReceiveJobAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_list_send_receive_new_child);
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        holder.setChildClickListener(R.id.tvChat);
        holder.setChildClickListener(R.id.tvInvoiceButton);
    }

    /**
     * Walks the array by index, looks each view up through its key and stops it. The views stay in
     * the array afterwards.
     */
    public void stopAllCountDowns() {
        if (countDownViews == null) return;
        for (int i = 0; i < countDownViews.size(); i++) {
            CountDownTimerView countDownView = countDownViews.get(countDownViews.keyAt(i));
            if (countDownView != null) {
                countDownView.stop();
            }
        }

    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, WorkListReceiveChildBean bean) {
        if (bean != null) {

            TextView tvInvoiceButton = holder.getTextView(R.id.tvInvoiceButton);
            // The button label is reset on every bind. Its visibility follows the item's invoice
            // flag.
            tvInvoiceButton.setText("开票结款");
            if (bean.isShowInvoiceBtn()) {
                tvInvoiceButton.setVisibility(View.VISIBLE);
            } else {
                tvInvoiceButton.setVisibility(View.GONE);
            }
            TextView tvTitle = holder.getTextView(R.id.tvTitle);
            if (!StringUtils.isBlankOrNull(bean.getJobTitle())) {
                tvTitle.setText(bean.getJobTitle());
            } else {
                tvTitle.setText("");
            }
            if (!StringUtils.isBlankOrNull(bean.getPlatformName())) {
                holder.setText(R.id.tvSource, bean.getPlatformName());
            } else {
                holder.setText(R.id.tvSource, "");
            }
            // The urgent icon is set as a left compound drawable. The else branch clears it, so a
            // recycled row does not keep the icon.
            if (bean.isUrgent()) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            }
            int platformType = bean.getPlatformType();
            TextView tvSource = holder.getTextView(R.id.tvSource);
            // The tag is made visible again first because the default branch may have hidden this
            // view on an earlier bind. Types 1, 2, 4, 5 and 6 each pick a background, and type 6
            // splits on the project-job flag. Type 0 and any unlisted type hide the tag.
            tvSource.setVisibility(View.VISIBLE);
            switch (platformType) {
                case 2:
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                    break;
                case 1:
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                    break;
                case 5:
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                    break;
                case 4:
                    tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    break;
                case 6:
                    if (bean.isProjectJob()) {
                        tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                    } else {
                        tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_5a8ef7));
                    }
                    break;
                case 0:
                default:
                    tvSource.setVisibility(View.GONE);
                    break;
            }
            String provinceName = bean.getProvinceName();
            String cityName = bean.getCityName();
            // With both names present the area uses format_address, province first and city
            // second. With only one present that name is shown alone, and with neither the area is
            // cleared.
            if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                holder.setText(R.id.tvArea, String.format(ResourceUtils.getString2(R.string.format_address), provinceName, cityName));
            } else if (!TextUtils.isEmpty(provinceName)) {
                holder.setText(R.id.tvArea, provinceName);
            } else if (!TextUtils.isEmpty(cityName)) {
                holder.setText(R.id.tvArea, cityName);
            } else {
                holder.setText(R.id.tvArea, "");
            }
            List<WorkListReceiveChildBean.ListProductBean> listProduct = bean.getListProduct();
            // Only the first product is shown: its service offer name, then " - " and the category
            // name when a category is present. Example: offer A with category B gives "A - B", and
            // a blank offer with category B gives " - B".
            if (!CollectionUtil.isCollectionEmpty(listProduct)) {
                holder.getView(R.id.tvProductInfoOne).setVisibility(View.VISIBLE);
                WorkListReceiveChildBean.ListProductBean listProductBean = listProduct.get(0);
                StringBuilder builder = new StringBuilder();
                if (!StringUtils.isBlankOrNull(listProductBean.getServiceOfferName())) {
                    builder.append(listProductBean.getServiceOfferName());
                }
                if (!StringUtils.isBlankOrNull(listProductBean.getProductCategoryName())) {
                    builder.append(" - ");
                    builder.append(listProductBean.getProductCategoryName());
                }
                holder.setText(R.id.tvProductInfoOne, builder.toString());
            } else {
                holder.getView(R.id.tvProductInfoOne).setVisibility(View.GONE);
            }
            // Start and end dates go into format_day_and_day as they are, with no blank check.
            holder.setText(R.id.tvEstimatedTime, String.format(ResourceUtils.getString2(R.string.format_day_and_day), bean.getExecStartDate(), bean.getExecEndDate()));
            holder.getView(R.id.ivWorkStatus).setVisibility(View.GONE);
            holder.getView(R.id.tvPrice).setVisibility(View.GONE);
            holder.getView(R.id.ivWorkStatus).setVisibility(View.GONE);
            if (!StringUtils.isBlankOrNull(bean.getJobStatusRemark())) {
                holder.getTextView(R.id.tvWorkStatus).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvWorkStatus, bean.getJobStatusRemark());
            } else {
                holder.getTextView(R.id.tvWorkStatus).setVisibility(View.GONE);
                holder.setText(R.id.tvWorkStatus, "");
            }
            TextView tvChat = holder.getTextView(R.id.tvChat);
            // The chat button shows only when the item has a group id.
            if (!StringUtils.isBlankOrNull(bean.getEasemobGroupId())) {
                tvChat.setVisibility(View.VISIBLE);
            } else {
                tvChat.setVisibility(View.GONE);
            }
            //是否显示倒计时
            if (bean.getIsShowClock() == 1) {
                // The countdown group shows only when the clock flag equals 1.
                holder.getView(R.id.gpCountDown).setVisibility(View.VISIBLE);
                CountDownTimerView countDownView = (CountDownTimerView) holder.getView(R.id.viewCountDown);
                //查缓存中是否存在该view
                CountDownTimerView temp = countDownViews.get(countDownView.hashCode());
                // A timer already cached under this same view is stopped before the view is
                // restarted for the new item.
                if (temp != null) {
                    temp.stop();
                }

                try {
                    // Remaining time is the join time plus one hour (3,600,000 ms) minus now.
                    // Example: joined 20 minutes ago leaves 2,400,000 ms. Elements 1 and 2 of the
                    // split array go into setTime, with the first argument fixed at 0. The view is
                    // added to the array only after it has started.
                    long hourLong = (DateUtils2.parseDateTimeToMillis(bean.getJoinDate()) + (1000 * 60 * 60) - System.currentTimeMillis());
                    Integer[] longs = DateUtils2.splitMillisToClock(hourLong);
                    countDownView.setTime(0, longs[1], longs[2]).hintHour().start();
                    countDownViews.put(countDownView.hashCode(), countDownView);
                } catch (Exception e) {
                    // A failure in parsing or starting stops this view and leaves it out of the
                    // array.
                    e.printStackTrace();
                    countDownView.stop();
                }

            } else {
                holder.getView(R.id.gpCountDown).setVisibility(View.GONE);
            }
        }
    }
}
