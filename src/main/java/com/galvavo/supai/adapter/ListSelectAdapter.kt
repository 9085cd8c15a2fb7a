/*
 * Shows a list of options, each with a check icon and a text whose color follows the selection
 * flag.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ListSelectBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class ListSelectAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ListSelectBean>(recyclerView, R.layout.item_list_select) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: ListSelectBean) {

        val ivStatus = helper.getImageView(R.id.ivStatus)
        val tvValue = helper.getTextView(R.id.tvValue)

        // Only isSelect equal to 1 gives the selected check icon and the darker 333333 text. Any
        // other value, including 0, shows the unselected icon with 666666 text.
        if (model.isSelect == 1) {
            ivStatus.setImageResource(R.mipmap.icon_red_gou_select)
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        } else {
            ivStatus.setImageResource(R.mipmap.icon_red_gou_unselect)
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_666666))
        }

        // Blank content clears the text, so a recycled row does not keep its old value.
        if (!StringUtils.isBlankOrNull(model.content)) {
            tvValue.text = model.content
        } else {
            tvValue.text = ""
        }

    }

}
