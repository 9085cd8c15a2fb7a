/*
 * Binds each BrandSeriesBean to an item_brand_series row, showing its name and giving the first
 * row a larger top padding than the rest.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.BrandSeriesBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class BrandSeriesAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<BrandSeriesBean>(recyclerView, R.layout.item_brand_series) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: BrandSeriesBean) {
        // A blank or null name clears the text, so a recycled row never keeps the previous item's
        // name.
        helper.getTextView(R.id.tvName).let {
            if (!StringUtils.isBlankOrNull(model.name)) {
                it.text = model.name
            } else {
                it.text = ""
            }
        }

        helper.convertView.apply {

            // Position 0 gets 22dp top padding and every other row 12.5dp; the bottom padding is
            // 12.5dp for all rows.
            if (position == 0) {
                setPadding(0, ResourceUtils.dpToPx(22f), 0, ResourceUtils.dpToPx(12.5f))
            } else {
                setPadding(0, ResourceUtils.dpToPx(12.5f), 0, ResourceUtils.dpToPx(12.5f))
            }
        }
    }
}
