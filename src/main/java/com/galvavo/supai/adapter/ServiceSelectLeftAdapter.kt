/*
 * Binds left-column ServiceSelectCommonBean rows. The selected row (isSelect == 1) gets a white
 * background and f75959 text, and the others get f9f9f9 with 333333 text.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ServiceSelectCommonBean
import com.galvavo.supai.utils.ResourceUtils

import org.jetbrains.anko.backgroundColor

class ServiceSelectLeftAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ServiceSelectCommonBean>(recyclerView, R.layout.item_service_select_left) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: ServiceSelectCommonBean) {
        val tvValue = helper.getTextView(R.id.tvValue)
        // Any isSelect value other than 1 counts as unselected. Both branches set both colors, so
        // recycled rows are always reset.
        if (model.isSelect == 1) {
            helper.convertView.backgroundColor = ResourceUtils.getColor(R.color.color_ffffff)
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
        } else {
            helper.convertView.backgroundColor = ResourceUtils.getColor(R.color.color_f9f9f9)
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }
        tvValue.text = model.name

    }
}
