/*
 * Binds each ProductAndServiceCommonBean to a left-hand list row that shows the product name, a
 * selection mark and a count of selected children. The multiSelect flag decides which rows show
 * the count. In single-select, only rows with isSelect 1 show the mark and the count. In
 * multi-select, a row with isHistorySelect 1 but isSelect 0 shows the count without the mark. The
 * flag is read only while binding, so rows already on screen change only when they are bound
 * again.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ProductAndServiceCommonBean;

public class AuthScreenLeftAdapter2 extends BaseRecyclerAdapter<ProductAndServiceCommonBean> {
    /**
     * Starts false, so rows follow the single-select display until setMultiSelect(true) is called.
     */
    private boolean multiSelect = false;

    public AuthScreenLeftAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_auth_screen_left);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ProductAndServiceCommonBean item) {
        if (item != null) {
            TextView tvName = holder.getTextView(R.id.tvName);
            TextView tvSelectCount = holder.getTextView(R.id.tvSelectCount);
            View vSelectMark = holder.getView(R.id.vSelectMark);

            // Unselected rows hide both the mark and the child count, except history-selected rows in multi-select mode.
            if (item.getIsSelect() == 1 || (multiSelect && item.getIsHistorySelect() == 1)) {
                // In multi-select, a row with isSelect 1 shows both the mark and the count. A row
                // with isSelect 0 and isHistorySelect 1 shows only the count.
                if (multiSelect) {
                    if (item.getIsSelect() == 1) {
                        vSelectMark.setVisibility(View.VISIBLE);
                        tvSelectCount.setVisibility(View.VISIBLE);
                        // Concatenating with "" turns the int into text, for example 3 becomes
                        // "3"; passing the raw int to setText would be taken as a string resource
                        // id.
                        tvSelectCount.setText(item.getChildSelectCount() + "");
                    } else if (item.getIsHistorySelect() == 1) {
                        vSelectMark.setVisibility(View.GONE);
                        tvSelectCount.setVisibility(View.VISIBLE);
                        tvSelectCount.setText(item.getChildSelectCount() + "");
                    } else {
                        vSelectMark.setVisibility(View.GONE);
                        tvSelectCount.setVisibility(View.GONE);
                    }
                } else {
                    vSelectMark.setVisibility(View.VISIBLE);
                    tvSelectCount.setVisibility(View.VISIBLE);
                    tvSelectCount.setText(item.getChildSelectCount() + "");
                }
            } else {
                // Both views are hidden on purpose, because a recycled holder may still be VISIBLE
                // from the item it showed before.
                vSelectMark.setVisibility(View.GONE);
                tvSelectCount.setVisibility(View.GONE);
            }

            tvName.setText(item.getProductName());

        }
    }

    /**
     * Only stores the flag; the adapter is not notified, so the caller must refresh the list
     * itself.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

}
