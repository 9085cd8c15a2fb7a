/*
 * Feeds an endlessly scrolling list of live job cards. getItemCount reports Integer.MAX_VALUE
 * whenever data exists, and both binding and click handling fold the adapter position back into
 * the real list with a modulo. onBindViewHolder fills location and distance, price and title from
 * the bean at that folded index. It then wires the row's click to onItemClick, which reports the
 * folded index to the listener set by setOnPositionClickListener. setData replaces the list and
 * refreshes.
 */
package com.galvavo.supai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.model.HomeLiveBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.MoneyFormat;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;

import java.util.List;

public class HomeLiveAdapter extends RecyclerView.Adapter<HomeLiveAdapter.HomeLiveViewHolder> {

    private Context context;
    /**
     * Shared by binding, clicks and the count. When it is null or empty the count is 0, so no rows
     * are bound and no clicks are wired.
     */
    private List<HomeLiveBean> items;
    OnPositionClickListener listener;

    public HomeLiveAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            // Uses the same folding as binding, so the listener gets a real list index. For
            // example, 3 items and position 7 report index 1.
            int index = position % items.size();
            listener.onPositionClick(index);
        }
    }

    @Override
    public HomeLiveViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_live, viewGroup, false);
        return new HomeLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeLiveViewHolder viewHolder, final int i) {
        if (items != null && items.size() > 0) {
            int index = i % items.size();
            HomeLiveBean bean = items.get(index);
            //距离
            if (!StringUtils.isBlankOrNull(bean.getJobDistance())) {
                // Distance minus 1000 is negative for distances below 1000. For example, "850"
                // shows the formatted value followed by km, while "1500" shows the fixed
                // "1000+km".
                if (MoneyFormat.isNegative(MoneyFormat.subtractAmounts(bean.getJobDistance(), "1000"))) {
                    viewHolder.addressView.setText(String.format(ResourceUtils.getString2(R.string.format_address),
                            bean.getProvinceName(), bean.getCityName()) + " | " + MoneyFormat.formatTwoDecimals(bean.getJobDistance()) + "km");
                } else {
                    viewHolder.addressView.setText(String.format(ResourceUtils.getString2(R.string.format_address),
                            bean.getProvinceName(), bean.getCityName()) + " | " + "1000+km");
                }
            } else {
                viewHolder.addressView.setText(String.format(ResourceUtils.getString2(R.string.format_address),
                        bean.getProvinceName(), bean.getCityName()));
            }
            // Job type 6 shows a single amount, or a fixed awaiting-quote text when it is a
            // project job. Every other type shows a min–max range built from the min and max
            // prices.
            if (bean.getJobType() == 6) {
                if (bean.isProjectJob()) {
                    viewHolder.priceView.setText("待报价");
                } else {
                    String totalPrice = MoneyFormat.formatMoneyPrefix(bean.getAmount());
                    viewHolder.priceView.setText(totalPrice);
                }
            } else {
                String minMaxPrice = String.format(ResourceUtils.getString2(R.string.format_money_min_max), MoneyFormat.formatInteger(bean.getMinPrice()), MoneyFormat.formatInteger(bean.getMaxPrice()));
                viewHolder.priceView.setText(minMaxPrice);
            }
            viewHolder.titleView.setText(bean.getJobTitle());
            if (bean.isUrgent()) {
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            if (bean.isUrgent()) {
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawable(R.mipmap.icon_tag_urgent), null, null, null);
            } else {
                viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // The lambda captures the raw adapter position i. onItemClick folds it with the list
            // size at the moment of the click.
            viewHolder.root.setOnClickListener(view -> onItemClick(i, view));
        }
    }

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A non-empty list yields a practically unbounded count so the list appears to loop. Items
        // are reused through i % items.size().
        return CollectionUtil.isCollectionEmpty(items) ? 0 : Integer.MAX_VALUE;
    }


    public void setData(List<HomeLiveBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class HomeLiveViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView priceView;
        private TextView addressView;
        private View root;

        public HomeLiveViewHolder(View view) {
            super(view);
            root = view;
            titleView = root.findViewById(R.id.tv_title);
            priceView = root.findViewById(R.id.tv_money);
            addressView = root.findViewById(R.id.tv_address);
        }
    }

    /**
     * Receives the index into the data list, not the raw adapter position.
     */
    public interface OnPositionClickListener {

        void onPositionClick(int position);

    }

}
