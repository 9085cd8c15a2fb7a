/*
 * Lists product-authorization groups. Each row holds a title and a nested vertical RecyclerView of
 * brand entries, driven by a new ProductAuthChildAdapter. Tapping a child's delete view removes
 * that entry from the child adapter. Tapping a child row calls the add listener with the outer
 * row's position, but only when the tapped row is the child list's last item.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ProductAuthBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.RecyclerViewUtil;

public class ProductAuthAdapter extends BaseRecyclerAdapter<ProductAuthBean> {
    private OnAddClickListener addListener;

    public interface OnAddClickListener {
        void onAddClick(int position);
    }

    public ProductAuthAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_product_auth);
    }

    /**
     * Removes the child entry at position from the nested adapter only. The outer bean is not
     * touched here.
     */
    private static void removeItem(ProductAuthChildAdapter adapter, ViewGroup parent, View view, int position) {
        adapter.removeItem(position);
    }

    /**
     * Fires only for the last child row. With 3 brands, only itemPosition 2 calls
     * onAddClick(position), where position is the outer group index captured when the row was
     * bound. An empty child list never fires.
     */
    private void onAddItemClick(ProductAuthChildAdapter adapter, int position, ViewGroup parent, View view, int itemPosition) {
        if (!CollectionUtil.isCollectionEmpty(adapter.getData())
                && (adapter.getData().size() - 1) == itemPosition) {
            if (addListener != null) {
                addListener.onAddClick(position);
            }
        }
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ProductAuthBean bean) {
        if (bean == null) {
            return;
        }
        TextView tvTopTitle = holder.getTextView(R.id.tvTitle);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rvContent);
        tvTopTitle.setText(bean.getRealmName());
        RecyclerViewUtil.Companion.getLazyInstance().setupVerticalLayout(recyclerView);
        // A fresh child adapter and fresh listeners are created on every bind, so nested state
        // does not carry over when the row is bound again.
        ProductAuthChildAdapter mAdapter = new ProductAuthChildAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((layout, childView, itemPosition) -> removeItem(mAdapter, layout, childView, itemPosition));
        mAdapter.setOnRVItemClickListener((layout, childView, itemPosition) -> onAddItemClick(mAdapter, position, layout, childView, itemPosition));
        // With an empty or null brand list, setData is skipped and the new child adapter stays
        // empty.
        if (!CollectionUtil.isCollectionEmpty(bean.getProductBrands())) {
            mAdapter.setData(bean.getProductBrands());
        }
    }

    public void setAddListener(OnAddClickListener listener) {
        this.addListener = listener;
    }
}
