/*
 * Shows authorization entries either by their authname or as "product - brand", depending on the
 * showAuthName flag.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.OriginalAuthBean;

//授权
public class OriginalAuthAdapter extends BaseRecyclerAdapter<OriginalAuthBean> {

    /**
     * False by default, so rows read like "Drive - X" for product "Drive" and brand "X". The flag
     * is read at bind time, so a change shows only on rows bound afterwards.
     */
    private boolean showAuthName = false;

    public OriginalAuthAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_original_auth);
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, OriginalAuthBean item) {
        if (item != null) {
            if (showAuthName) {
                holder.setText(R.id.tvContent, item.getAuthname());
            } else {
                holder.setText(R.id.tvContent, item.getProductName() + " - " + item.getBrandName());
            }
        }
    }

    public void setShowAuthName(boolean showAuthName) {
        this.showAuthName = showAuthName;
    }
}
