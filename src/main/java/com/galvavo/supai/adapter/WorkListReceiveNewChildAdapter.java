/*
 * Binds each received work-order bean into one recycler row: title with an urgent icon, a coloured
 * source tag, address, up to two product lines, the execution period, status text, chat-button
 * visibility and an optional minutes-and-seconds countdown. The base adapter calls fillData, which
 * hands off to bindReceiveItem. Countdown views started during binding are recorded in a
 * SparseArray keyed by their hash code. When a recycled row is rebound, its earlier countdown is
 * stopped before it is restarted, and stopAllCountDowns can halt every recorded view.
 */
package com.galvavo.supai.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.WorkListReceiveChildBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.DateUtils2;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.view.CountDownTimerView;

import java.util.List;

public class WorkListReceiveNewChildAdapter extends BGARecyclerViewAdapter<WorkListReceiveChildBean> {

    /**
     * Maps a CountDownTimerView's hashCode to that same view. An entry is added only after a
     * successful start and is never removed. A recycled view rebinds under the same key, so it
     * overwrites its own entry instead of adding a new one.
     */
    private SparseArray<CountDownTimerView> countDownTimers = new SparseArray<>();

    @Override
    protected void fillData(RecyclerViewHolder viewHolder, int position, WorkListReceiveChildBean model) {
        bindReceiveItem(viewHolder, position, (WorkListReceiveChildBean) model);
    }

    public WorkListReceiveNewChildAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_work_list_send_receive_new_child);
    }

    @Override
    protected void setItemChildListener(RecyclerViewHolder helper, int viewType) {
        // Registers the chat text view for child clicks, so the adapter's child click listener
        // receives its taps. Whether the view can be tapped depends on the visibility set in
        // bindReceiveItem.
        helper.setItemChildClickListener(R.id.tvContactChatReceive);
    }

    protected void bindReceiveItem(RecyclerViewHolder helper, int position,
                                   WorkListReceiveChildBean model) {
        // A null model returns early, leaving whatever content the recycled row last showed.
        if (model == null) {
            return;
        }

        // The divider above the row is hidden only for the first position, so the list does not
        // open with a separator line.
        if (position == 0) {
            helper.getView(R.id.idViewLineIntervalReceive).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.idViewLineIntervalReceive).setVisibility(View.VISIBLE);
        }

        // Every field below is written in both branches, clearing it when empty. Without this, a
        // recycled row would keep the previous item's text.
        TextView tvTitle = helper.getTextView(R.id.tvTitleOfListReceive);
        //判断订单标题
        if (!StringUtils.isEmpty(model.getJobTitle())) {
            tvTitle.setText(model.getJobTitle());
        } else {
            tvTitle.setText("");
        }
        //判断订单来源
        if (!StringUtils.isEmpty(model.getPlatformName())) {
            helper.setText(R.id.tvSource, model.getPlatformName());
        } else {
            helper.setText(R.id.tvSource, "");
        }

        //判断是否加急
        if (model.isUrgent()) {
            Drawable rightUrgent = ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent);
            // The urgent icon goes in the left drawable slot. The else branch clears all four
            // slots so a reused row drops an icon it had before.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(rightUrgent, null, null, null);
        } else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        //------- 判断平台来源 ---------
        int anInt = model.getPlatformType();
        TextView tvSource = helper.getTextView(R.id.tvSource);
        // Visibility is reset before the switch because the default branch hides the tag. Platform
        // types 1, 2, 4, 5 and 6 each get their own background; 3 or any other value hides the
        // tag.
        tvSource.setVisibility(View.VISIBLE);
        switch (anInt) {
            case 1:
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28));
                break;
            case 2:
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_1cb766));
                break;
            case 4:
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959));
                break;
            case 5:
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_56b1ff));
                break;
            case 6:
                tvSource.setBackground(ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_5a8ef7));
                break;
            default:
                tvSource.setVisibility(View.GONE);
                break;
        }
        //----- 判断平台来源 ----------

        //----- 判断订单地址 ----------
        String province = model.getProvinceName();
        String city = model.getCityName();
        // With both names, they fill format_address with province first, then city. If only one is
        // non-empty, it is shown alone. If neither is, the address is cleared.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            String addressStr = String.format(ResourceUtils.getString(R.string.format_address), province, city);
            helper.setText(R.id.tvAddressOfListReceive, addressStr);
        } else if (!TextUtils.isEmpty(province)) {
            helper.setText(R.id.tvAddressOfListReceive, province);
        } else if (!TextUtils.isEmpty(city)) {
            helper.setText(R.id.tvAddressOfListReceive, city);
        } else {
            helper.setText(R.id.tvAddressOfListReceive, "");
        }
        //----- 判断订单地址 ----------

        //判断产品信息
        List<WorkListReceiveChildBean.ListProductBean> products = model.getListProduct();
        // Only the first two products are shown. Each line joins the non-empty domain, category,
        // brand and serial names. The " - " is added before every part after the domain whether or
        // not the domain was written, so a product with no domain name, category "A" and brand "B"
        // renders as " - A - B".
        if (!CollectionUtil.isCollectionEmpty(products)) {
            helper.getView(R.id.tvProductInfoOne).setVisibility(View.VISIBLE);
            WorkListReceiveChildBean.ListProductBean product = products.get(0);
            StringBuilder productSb = new StringBuilder();
            if (!StringUtils.isEmpty(product.getDomainName())) {
                productSb.append(product.getDomainName());
            }
            if (!StringUtils.isEmpty(product.getProductCategoryName())) {
                productSb.append(" - ").append(product.getProductCategoryName());
            }
            if (!StringUtils.isEmpty(product.getBrandName())) {
                productSb.append(" - ").append(product.getBrandName());
            }
            if (!StringUtils.isEmpty(product.getSerialName())) {
                productSb.append(" - ").append(product.getSerialName());
            }
            helper.setText(R.id.tvProductInfoOne, productSb.toString());
            // With exactly one product, the second line is hidden so a recycled row does not show
            // a stale product.
            if (products.size() > 1) {
                helper.getView(R.id.tvProductInfoTwo).setVisibility(View.VISIBLE);
                product = products.get(1);
                productSb = new StringBuilder();
                if (!StringUtils.isEmpty(product.getDomainName())) {
                    productSb.append(product.getDomainName());
                }
                if (!StringUtils.isEmpty(product.getProductCategoryName())) {
                    productSb.append(" - ").append(product.getProductCategoryName());

                }
                if (!StringUtils.isEmpty(product.getBrandName())) {
                    productSb.append(" - ").append(product.getBrandName());
                }
                if (!StringUtils.isEmpty(product.getSerialName())) {
                    productSb.append(" - ").append(product.getSerialName());
                }
                helper.setText(R.id.tvProductInfoTwo, productSb.toString());
            } else {
                helper.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tvProductInfoOne).setVisibility(View.GONE);
            helper.getView(R.id.tvProductInfoTwo).setVisibility(View.GONE);
        }

        //判断预计工期
        String startTimeStr = model.getExecStartDate();
        String endTimeStr = model.getExecEndDate();
        // Start and end strings go into format_day_and_day unchecked. String.format renders a null
        // argument as the text "null".
        String estimatedTime = String.format(ResourceUtils.getString(R.string.format_day_and_day), startTimeStr, endTimeStr);
        helper.setText(R.id.tvEstimatedTime, estimatedTime);
        // The status icon and the amount view are hidden on every row of this adapter.
        helper.getView(R.id.ivWorkStatus).setVisibility(View.GONE);
        helper.getView(R.id.tvMoneyNumsReceive).setVisibility(View.GONE);
        helper.getView(R.id.ivWorkStatus).setVisibility(View.GONE);
        //判断工单状态
        if (!StringUtils.isEmpty(model.getJobStatusRemark())) {
            helper.getTextView(R.id.tvWorkStatus).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvWorkStatus, model.getJobStatusRemark());
        } else {
            helper.getTextView(R.id.tvWorkStatus).setVisibility(View.GONE);

            helper.setText(R.id.tvWorkStatus, "");
        }

        //判断是否有聊天入口
        TextView chatView = helper.getTextView(R.id.tvContactChatReceive);
        // The chat entry is visible only when the bean carries a non-empty group id.
        if (!StringUtils.isEmpty(model.getEasemobGroupId())) {
            chatView.setVisibility(View.VISIBLE);
        } else {
            chatView.setVisibility(View.GONE);
        }

        //判断是否需要执行计时器
        if (model.getIsShowClock() == 1) {
            helper.getView(R.id.gpCountDown).setVisibility(View.VISIBLE);
            CountDownTimerView viewCountDown = (CountDownTimerView) helper.getView(R.id.viewCountDown);
            // The lookup uses this view's own hash code, so it finds the instance recorded on an
            // earlier bind. Stopping it before setTime and start keeps one view from running two
            // countdowns.
            CountDownTimerView timerView = countDownTimers.get(viewCountDown.hashCode());
            if (timerView != null) {
                timerView.stop();
            }
            try {
                String joinDate = model.getJoinDate();
                //加1小时时间毫秒
                long totalMillis = DateUtils2.parseDateTimeToMillis(joinDate) + 60 * 60 * 1000;
                long currentTime = System.currentTimeMillis();
                long timeMillis = totalMillis - currentTime;
                Integer[] times = DateUtils2.splitMillisToClock(timeMillis);
                // The hour argument is fixed at 0 and hintHour is chained, so only elements 1 and
                // 2 of the split array reach the view.
                viewCountDown.setTime(0, times[1], times[2]).hintHour().start();
                countDownTimers.put(viewCountDown.hashCode(), viewCountDown);
            } catch (Exception e) {
                // Any failure in parsing the join date or splitting the millis stops the view
                // instead of starting it. The countdown group stays visible.
                e.printStackTrace();
                viewCountDown.stop();
            }
        } else {
            // When the flag is not 1 the group is hidden; any timer recorded for this view is left
            // as it was.
            helper.getView(R.id.gpCountDown).setVisibility(View.GONE);
        }
    }

    /**
     * Walks the recorded entries by index and stops each non-null view. Entries remain in the
     * array, so a later bind of the same view finds and stops it again before restarting.
     */
    public void stopAllCountDowns() {
        if (countDownTimers != null) {
            for (int i = 0; i < countDownTimers.size(); i++) {
                int key = countDownTimers.keyAt(i);
                CountDownTimerView value = countDownTimers.get(key);
                if (value != null) {
                    value.stop();
                }
            }
        }
    }

}
