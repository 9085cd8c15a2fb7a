/*
 * Shows selectable contact addresses, each row with a checkbox image, name, phone and address.
 * When a search keyword is set, the address is highlighted around it. setKeyword stores the
 * keyword and rebinds every row, and fillData passes the concatenated address through
 * highlightKeyword when the keyword is non-empty. The first row gets a larger top margin and the
 * last row hides its divider, both decided by comparing the bound position with mData.
 */
package com.galvavo.supai.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.CommonAddressSelectBean;
import com.galvavo.supai.utils.ResourceUtils;

public class CommonAddressSelectAdapter extends BaseRecyclerAdapter<CommonAddressSelectBean.DataBean> {

    /**
     * Empty by default, so fillData shows the address without highlighting until setKeyword is
     * called.
     */
    private String keyword = "";

    public CommonAddressSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_common_address_select);
    }

    /**
     * Matches case-insensitively and colours only the first occurrence. For example, text "Beijing
     * Road 5" with keyword "road" gives index 8, so characters 8 to 12 are coloured. Returns the
     * plain string when either side is empty or nothing matches.
     */
    private CharSequence highlightKeyword(String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        int index = text.toLowerCase().indexOf(keyword.toLowerCase());
        if (index == -1) {
            return text;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000); // 红色
        spannable.setSpan(colorSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, CommonAddressSelectBean.DataBean item) {
        if (item != null) {
            ImageView ivCheck = holder.getImageView(R.id.iv_check);
            if (item.getIsSelect() == 1) {
                ivCheck.setImageResource(R.mipmap.icon_big_checkbox_select);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_big_checkbox_unselect);
            }
            String name = item.getContactsName();
            if (!TextUtils.isEmpty(name)) {
                holder.setText(R.id.tv_name, name);
            } else {
                holder.setText(R.id.tv_name, "");
            }
            String phone = item.getContactsPhone();
            if (!TextUtils.isEmpty(phone)) {
                holder.setText(R.id.tv_phone_number, phone);
            } else {
                holder.setText(R.id.tv_phone_number, "");
            }
            String address = item.getFullAddress() + item.getAddress();
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(address)) {
                holder.setText(R.id.tv_address, highlightKeyword(address, keyword));
            } else {
                holder.setText(R.id.tv_address, address);
            }
            //如果是最后一个条目，隐藏分隔线
            View dividerView = holder.getView(R.id.viewDivider);
            // Both branches set visibility because rows are recycled. A former last row that moves
            // up must get its divider back.
            if (position == mData.size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            //设置条目上边距，第一个条目与其余条目不同
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
            // The margins are reset on every bind for the same recycling reason. Only the top
            // margin differs; left, right and bottom are always forced to 0.
            if (position == 0) {
                layoutParams.setMargins(0, ResourceUtils.getDimensionPx(R.dimen.base_dimen_50), 0, 0);
            } else {
                layoutParams.setMargins(0, ResourceUtils.getDimensionPx(R.dimen.base_dimen_34), 0, 0);
            }
        }
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Full refresh, so every visible row re-runs highlightKeyword with the new keyword.
        notifyDataSetChanged();
    }

}
