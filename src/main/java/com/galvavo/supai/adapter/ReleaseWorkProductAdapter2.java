/*
 * Drives the product list of a work-release form: rows of view type 1 use an add layout, and all
 * others use a product card filled from a ProductInfoBean. Child click ids are registered only for
 * product card rows. viewMode, set from outside, changes only which icon the service type shows,
 * while a focus listener on the quantity field writes the typed count back into the bean, so the
 * list data also holds the form's state.
 */
package com.galvavo.supai.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvavo.supai.R;
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter;
import com.galvavo.supai.baselib.adapter.BaseViewHolder;
import com.galvavo.supai.model.ProductInfoBean;
import com.galvavo.supai.utils.ResourceUtils;
import com.galvavo.supai.utils.StringUtils;
import com.galvavo.supai.utils.TextViewValidator;

public class ReleaseWorkProductAdapter2 extends BaseRecyclerAdapter<ProductInfoBean> {

    /**
     * Defaults to 0; in mode 1 every product row that has a service type shows no cost icon.
     */
    private int viewMode;

    public ReleaseWorkProductAdapter2(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids serve as view types; any viewType other than 1, including the 2 that fillData
        // checks for, maps to the product card.
        int viewType = mData.get(position).getViewType();
        if (viewType == 1) {
            return R.layout.item_release_work_product_add;
        }
        return R.layout.item_release_work_product;
    }

    @Override
    protected void setItemChildListener(BaseViewHolder holder, int viewType) {
        // The add layout gets no child click ids; the product card registers its delete button,
        // service type, equipment, brand, series and custom-input views.
        if (viewType == R.layout.item_release_work_product) {
            holder.addChildClickViewIds(R.id.ivProductDelete);
            holder.addChildClickViewIds(R.id.tvServiceTypeTwo);
            holder.addChildClickViewIds(R.id.tvServiceTypeTwoIcon);
            holder.addChildClickViewIds(R.id.tvProductEquipment);
            holder.addChildClickViewIds(R.id.tvProductBrand);
            holder.addChildClickViewIds(R.id.tvProductSeries);
            holder.addChildClickViewIds(R.id.tvOtherInputProduct);
        }
    }

    @Override
    protected void fillData(BaseViewHolder holder, int position, ProductInfoBean item) {

        // Only view type 2 is bound; a row that is neither 1 nor 2 is inflated as a product card
        // but left unfilled.
        if (item != null && item.getViewType() == 2) {

            View ivProductDelete = holder.findChild(R.id.ivProductDelete);
            // The delete button hides when the list has two or fewer rows, add rows included, e.g.
            // one product plus one add row.
            if (mData.size() <= 2) {
                ivProductDelete.setVisibility(View.GONE);
            } else {
                ivProductDelete.setVisibility(View.VISIBLE);
            }
            // Rows are numbered from one: position 0 fills the format string with "1".
            holder.setText(R.id.tvCourseName, String.format(ResourceUtils.getString2(R.string.format_product_info2), (position + 1) + ""));

            String realm;
            String equipment;
            //自定义输入的设备类型
            View gpOtherInputProduct = holder.findChild(R.id.gpOtherInputProduct);
            // A realmId of Integer.MAX_VALUE shows the realm name alone and the typed equipment
            // name in its own field; other realms show "realm - equipment", or just the realm when
            // no equipment name is set.
            if (item.getRealmId() == Integer.MAX_VALUE) {
                holder.setText(R.id.tvProductEquipment, item.getRealmName());
                gpOtherInputProduct.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlankOrNull(item.getEquipmentName())) {
                    equipment = item.getEquipmentName();
                    holder.setText(R.id.tvOtherInputProduct, equipment);
                } else {
                    holder.setText(R.id.tvOtherInputProduct, "");
                }
            } else {
                gpOtherInputProduct.setVisibility(View.GONE);
                if (!StringUtils.isBlankOrNull(item.getEquipmentName())) {
                    realm = item.getRealmName();
                    equipment = item.getEquipmentName();
                    holder.setText(R.id.tvProductEquipment, realm + " - " + equipment);
                } else {
                    realm = item.getRealmName();
                    holder.setText(R.id.tvProductEquipment, realm);
                }
            }

            String brand = item.getBrandName();
            holder.setText(R.id.tvProductBrand, brand);

            TextView tvServiceTypeTwo = holder.findView(R.id.tvServiceTypeTwo);
            TextView tvServiceTypeTwoIcon = holder.findView(R.id.tvServiceTypeTwoIcon);
            if (!StringUtils.isBlankOrNull(item.getServiceTypeName())) {
                tvServiceTypeTwo.setText(item.getServiceTypeName());
                // The icon depends on both the realm and viewMode: custom realms and mode 1 get
                // none; otherwise isProject picks the project-cost or standard-cost icon on the
                // right side.
                if (item.getRealmId() == Integer.MAX_VALUE) {
                    tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (viewMode == 1) {
                        tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        if (item.isProject()) {
                            tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_service_type_project_cost), null);
                        } else {
                            tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_service_type_standard_cost), null);
                        }
                    }
                }
            } else {
                tvServiceTypeTwo.setText("");
                tvServiceTypeTwoIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            TextView tvProductSeries = holder.findView(R.id.tvProductSeries);
            // The validator turns isSeries() into visibility values: the label, value and arrow
            // share one, and the separate image gets its own.
            int seriesVisibility = TextViewValidator.Companion.getInstance().visibleIfType1Or2(item.isSeries());
            int seriesIvVisibility = TextViewValidator.Companion.getInstance().visibleIfType1(item.isSeries());
            tvProductSeries.setVisibility(seriesVisibility);
            holder.findChild(R.id.idTvProductSeries).setVisibility(seriesVisibility);
            holder.findChild(R.id.idIvProductSeries).setVisibility(seriesIvVisibility);
            holder.findChild(R.id.idIvProductSeriesArrow).setVisibility(seriesVisibility);
            // The text follows the visibility just set, so a hidden series field is also emptied.
            if (tvProductSeries.getVisibility() == View.VISIBLE) {
                tvProductSeries.setText(item.getSeriesName());
            } else {
                tvProductSeries.setText("");
            }

            EditText etProductNumber = (EditText) holder.findChild(R.id.etProductNumber);
            int numberVisibility = TextViewValidator.Companion.getInstance().visibleIfType1Or2(item.isDeviceCount());
            int numberIvVisibility = TextViewValidator.Companion.getInstance().visibleIfType1(item.isDeviceCount());
            etProductNumber.setVisibility(numberVisibility);
            holder.findChild(R.id.idTvProductNumber).setVisibility(numberVisibility);
            holder.findChild(R.id.idIvProductNumber).setVisibility(numberIvVisibility);
            if (etProductNumber.getVisibility() == View.VISIBLE) {
                // A count of zero or less shows as an empty field instead of "0".
                if (item.getEquipmentNumber() > 0) {
                    etProductNumber.setText("" + item.getEquipmentNumber());
                } else {
                    etProductNumber.setText("");
                }


                //失去焦点时保存设备台数
                try {
                    // The listener is set again on every bind, replacing the one left by the
                    // view's earlier item, so the lambda always writes into the item now shown.
                    etProductNumber.setOnFocusChangeListener((v, hasFocus) -> {
                        saveEquipmentNumber(etProductNumber, item, v, hasFocus);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                etProductNumber.setText("");
            }
        }
    }

    /**
     * Stores the mode without refreshing; rows that are already bound pick it up on their next
     * bind.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    //输入框失去焦点且内容不为空时，写回设备台数
    private static void saveEquipmentNumber(EditText etProductNumber, ProductInfoBean item, View v, boolean hasFocus) {
        // Only a loss of focus with non-blank text updates the bean, so clearing the field keeps
        // the old count. The text is parsed by Integer.valueOf, so it must be a whole number
        // within int range.
        if (!hasFocus) {
            if (!StringUtils.isBlankOrNull(etProductNumber.getText().toString())) {
                item.setEquipmentNumber(Integer.valueOf(etProductNumber.getText().toString()));
            }
        }
    }

}
