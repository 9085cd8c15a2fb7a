/*
 * Displays a sectioned list in which each model's itemType chooses between a title row and a
 * common row. The constructor passes no layout. Instead, getItemViewType returns the layout
 * resource id itself as the view type, and fillData binds the matching views for the same
 * itemType, so both methods must agree on the codes 2 and 3.
 */
package com.galvavo.supai.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.LeaveServiceBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class LeaveServiceAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<LeaveServiceBean>(recyclerView) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: LeaveServiceBean) {
        when (model.itemType) {
            // common row
            2 -> {
                val tvValue = helper.getTextView(R.id.tvValue)
                if (!StringUtils.isBlankOrNull(model.subsetName)) {
                    tvValue.text = model.subsetName
                } else {
                    tvValue.text = ""
                }

                // isAnswer puts the red check icon at the end of the text and otherwise the black
                // right arrow. Both calls also set the start, top and bottom drawables to null.
                if (model.isAnswer) {
                    tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_arrow_dui_red), null)
                } else {
                    tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.mipmap.icon_arrow_work_black_right), null)
                }
            }

            // title row
            3 -> {
                val idViewLineTop = helper.getView<View>(R.id.idViewLineTop)
                // A title at position 0 hides its top divider; titles at any later position show
                // it.
                if (position == 0) {
                    idViewLineTop.visibility = View.GONE
                } else {
                    idViewLineTop.visibility = View.VISIBLE
                }
                if (!StringUtils.isBlankOrNull(model.subsetName)) {
                    helper.setText(R.id.tvName, model.subsetName)
                } else {
                    helper.setText(R.id.tvName, "")
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mData[position].itemType) {
            2 -> {
                R.layout.item_leave_service_common
            }

            3 -> {
                R.layout.item_leave_service_title
            }
            else -> {
                // Any other itemType falls back to the base view type, and fillData binds nothing
                // for it.
                super.getItemViewType(position)
            }
        }
    }
}
