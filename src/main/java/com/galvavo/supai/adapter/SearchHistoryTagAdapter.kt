/*
 * Shows saved search keywords as tags, one string per row.
 */
package com.galvavo.supai.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.utils.StringUtils

class SearchHistoryTagAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<String>(recyclerView, R.layout.item_search_history_tag) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: String) {
        val tvValue = helper.getTextView(R.id.tvValue)
        // A blank or null keyword hides the tag with GONE so it takes no space. A non-blank one
        // sets VISIBLE again, because a recycled view may have been hidden.
        if (!StringUtils.isBlankOrNull(model)) {
            tvValue.text = model
            tvValue.visibility = View.VISIBLE
        } else {
            tvValue.text = ""
            tvValue.visibility = View.GONE
        }

    }
}
