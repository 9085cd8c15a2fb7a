/*
 * Binds each SearchTagBean to an item_search_find_tag row by putting its productName into tvValue,
 * with no other state or click handling.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.SearchTagBean

class SearchTagAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<SearchTagBean>(recyclerView, R.layout.item_search_find_tag) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: SearchTagBean) {
        helper.setText(R.id.tvValue,model.productName)
    }
}
