/*
 * Binds the product entries of the work-order release form. Rows of view type 1 use the add layout
 * and every other row uses the product-details layout. Each type 2 row gets equipment, brand,
 * service type, series and quantity, with optional fields shown or hidden by the item's flags,
 * plus a horizontal nested list of service-type options. Quantity edits are written back into the
 * bound item when the field loses focus. Taps on an option are forwarded to the listener with both
 * the option index and the row index.
 */
package com.galvavo.supai.adapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter;
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder;
import com.galvavo.supai.model.ProductInfoBean;
import com.galvavo.supai.utils.CollectionUtil;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.TextViewValidator;
import com.galvavo.supai.utils.StringUtils;

/**
 * 发布工单，品牌机型信息
 */
public class ProductInfoEditNewAdapter extends BGARecyclerViewAdapter<ProductInfoBean> {

    /**
     * serviceTypePosition is the index inside the nested service-type list, and position is the
     * product row's index in this adapter.
     */
    public interface OnServiceTypeClickListener{
        void onServiceTypeClick(int serviceTypePosition, int position);
    }

    /**
     * Stays null until setListener is called, and taps on service-type options are ignored while
     * it is null.
     */
    private OnServiceTypeClickListener listener = null;

    public void setListener(OnServiceTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * No fixed item layout is passed here, because each row's layout comes from getItemViewType.
     */
    public ProductInfoEditNewAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void fillData(RecyclerViewHolder helper, int position, ProductInfoBean item) {
        bindProductInfo(helper, position, item);
    }

    @Override
    protected void setItemChildListener(RecyclerViewHolder holder, int viewType) {
        // Only rows using the product-details layout register these child views for clicks; rows
        // using the add layout register none.
        if (viewType == R.layout.item_release_work_product){
            holder.setItemChildClickListener(R.id.tvDelProduct);
            holder.setItemChildClickListener(R.id.tvServiceTypeTwo);
            holder.setItemChildClickListener(R.id.tvServiceTypeTwoIcon);
            holder.setItemChildClickListener(R.id.tvEquipments);
            holder.setItemChildClickListener(R.id.tvBrand);
            holder.setItemChildClickListener(R.id.tvProductSeries);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id itself serves as the view type, which is why setItemChildListener
        // compares viewType with a layout id; type 1 maps to the add layout and every other value
        // to the product layout.
        int itemType = mData.get(position).getViewType();
        return itemType == 1 ? R.layout.item_release_work_product_add : R.layout.item_release_work_product;
    }

    protected void bindProductInfo(RecyclerViewHolder helper, final int position, final ProductInfoBean item) {
        if (item == null) return;
        // Only view type 2 is filled; rows of any other type, type 1 included, get no data here.
        switch (item.getViewType()) {
            case 2:
                final View divideLine = helper.getView(R.id.tvDelProduct);
                // Counts every entry in the list whatever its view type: with two or fewer entries
                // the delete control is hidden, and with three or more each product row shows it.
                if (mData.size() <= 2){
                    divideLine.setVisibility(View.GONE);
                }else{
                    divideLine.setVisibility(View.VISIBLE);
                }
                // Numbering is one-based, so position 0 is formatted into the title as 1.
                helper.setText(R.id.tv_product_info_title, String.format(ResourceUtils.getString(R.string.format_product_info2), (position + 1) + ""));
                helper.setText(R.id.tvEquipments, item.getEquipmentName());
                helper.setText(R.id.tvBrand, item.getBrandName());

                TextView tvServiceTypeTwo = helper.getTextView(R.id.tvServiceTypeTwo);
                TextView tvServiceTypeTwoIcon = helper.getTextView(R.id.tvServiceTypeTwoIcon);
                if (!StringUtils.isEmpty(item.getServiceTypeName())) {
                    tvServiceTypeTwo.setText(item.getServiceTypeName());
                    // A realm id equal to Integer.MAX_VALUE drops the cost icon even when a name
                    // is present; otherwise isProject picks the project or the standard cost icon.
                    if (item.getRealmId() == Integer.MAX_VALUE) {
                        tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        if (item.isProject()) {
                            //项目服务
                            tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_service_type_project_cost), null);
                        } else {
                            tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_service_type_standard_cost), null);
                        }
                    }
                } else {
                    // Both text and icon are cleared so a recycled row does not keep the previous
                    // item's service type.
                    tvServiceTypeTwo.setText("");
                    tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                TextView tvProductSeries = helper.getTextView(R.id.tvProductSeries);
                // The series field, label and arrow share the visibleIfType1Or2 result, while
                // idIvProductSeries uses the separate visibleIfType1 result; both come from
                // item.isSeries().
                int visibility = TextViewValidator.Companion.getInstance().visibleIfType1Or2(item.isSeries());
                int showLine = TextViewValidator.Companion.getInstance().visibleIfType1(item.isSeries());
                tvProductSeries.setVisibility(visibility);
                helper.getView(R.id.idTvProductSeries).setVisibility(visibility);
                helper.getView(R.id.idIvProductSeries).setVisibility(showLine);
                helper.getView(R.id.idIvProductSeriesArrow).setVisibility(visibility);
                // The visibility just set decides the text, and hidden fields are cleared so a
                // recycled row never shows a stale series name.
                if (tvProductSeries.getVisibility() == View.VISIBLE){
                    tvProductSeries.setText(item.getSeriesName());
                } else {
                    tvProductSeries.setText("");
                }

                EditText etProductNumber = (EditText) helper.getView(R.id.etProductNumber);
                visibility = TextViewValidator.Companion.getInstance().visibleIfType1Or2(item.isDeviceCount());
                showLine = TextViewValidator.Companion.getInstance().visibleIfType1(item.isDeviceCount());
                etProductNumber.setVisibility(visibility);
                helper.getView(R.id.idTvProductNumber).setVisibility(visibility);
                helper.getView(R.id.idIvProductNumber).setVisibility(showLine);
                if (etProductNumber.getVisibility() == View.VISIBLE){
                    // Only positive counts are shown; a count of zero or below leaves the field
                    // empty.
                    if (item.getEquipmentNumber() > 0){
                        etProductNumber.setText(item.getEquipmentNumber() + "");
                    }else{
                        etProductNumber.setText("");
                    }
                    try {
                        // Each bind replaces the previous focus listener, so a recycled field
                        // writes into the item bound now. The value is saved only when focus
                        // leaves and the text is non-empty, so clearing the field keeps the old
                        // number. Text that is not a valid int, such as eleven digits, is logged
                        // and the item is left unchanged.
                        etProductNumber.setOnFocusChangeListener((v, hasFocus) -> {
                            if (!hasFocus && !StringUtils.isEmpty(etProductNumber.getText().toString())){
                                try {
                                    item.setEquipmentNumber(Integer.valueOf(etProductNumber.getText().toString()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    etProductNumber.setText("");
                }

                //初始化标签
                final RecyclerView recyclerViewServiceTypeOne = (RecyclerView) helper.getView(R.id.recyclerViewServiceTypeOne);

                // A fresh inner adapter is built on every bind, so an item with no options shows
                // an empty nested list instead of the previous row's options.
                final ServiceTypeFlexAdapterAdapter liveOneAdapter = new ServiceTypeFlexAdapterAdapter(recyclerViewServiceTypeOne);
                configureServiceTypeList(recyclerViewServiceTypeOne);
                recyclerViewServiceTypeOne.setAdapter(liveOneAdapter);
                if (!CollectionUtil.isCollectionEmpty(item.getServiceTypeOneData())) {
                    liveOneAdapter.setData(item.getServiceTypeOneData());
                }
                // The outer position captured at this bind is passed along with the inner index
                // pos.
                liveOneAdapter.setOnRVItemClickListener((parent, convertView, pos) -> {
                    if (listener != null){
                        listener.onServiceTypeClick(pos, position);
                    }
                });

                break;
        }
    }

    /**
     * 服务类型列表
     */
    private void configureServiceTypeList(RecyclerView recyclerView) {
        // Runs on every bind, so each call installs a new horizontal layout manager and animator;
        // nested scrolling is turned off for the inner list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
