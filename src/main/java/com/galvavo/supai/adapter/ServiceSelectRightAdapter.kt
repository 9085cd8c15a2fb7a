/*
 * Fills a mixed right-hand list in which itemType picks both the layout and the binding: 2 is a
 * logo-and-name row and 3 is a title row.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ServiceSelectCommonBean
import com.galvavo.supai.utils.ImageLoader2

class ServiceSelectRightAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ServiceSelectCommonBean>(recyclerView) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: ServiceSelectCommonBean) {
        // An itemType other than 2 or 3 binds nothing here.
        when (model.itemType) {
            2 -> {
                ImageLoader2.loadImage(model.productLogo, helper.getImageView(R.id.ivImg))
                helper.setText(R.id.tvValue, model.name)
            }
            3 -> {
                helper.setText(R.id.tvTitle, model.name)

            }

        }
    }

    /**
     * For types 2 and 3 the layout resource id itself is the view type; any other type falls back
     * to the base class's value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mData[position].itemType) {
            2 -> R.layout.item_service_select_right_common
            3 -> R.layout.item_service_select_right_title
            else -> super.getItemViewType(position)
        }
    }
}
