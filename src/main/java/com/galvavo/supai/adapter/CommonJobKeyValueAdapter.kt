/*
 * Binds each key-value pair into a list row: the key always goes into the title, and the value
 * goes into one of two text views picked by the item's isHorizontal flag, with the other view
 * hidden.
 */
package com.galvavo.supai.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.CompanyKeyValueBean
import com.galvavo.supai.utils.StringUtils

/**
 * 通用key-value
 */
class CommonJobKeyValueAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<CompanyKeyValueBean>(recyclerView, R.layout.item_common_job_key_value) {
    /**
     * Every branch sets text and visibility explicitly, using an empty string for blank values, so
     * a recycled row never keeps text or visibility from an earlier item.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: CompanyKeyValueBean) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvLeftValue = helper.getView<TextView>(R.id.tvLeftValue)
        val tvDownValue = helper.getView<TextView>(R.id.tvDownValue)
        if (!StringUtils.isBlankOrNull(model.key)) {
            tvTitle.text=model.key
        } else {
            tvTitle.text=""
        }
       // Only exactly 1 selects the side view; 0 or any other value falls through to the view
       // below the title.
       if(model.isHorizontal==1){
           tvLeftValue.visibility=View.VISIBLE
           tvDownValue.visibility=View.GONE
           if (!StringUtils.isBlankOrNull(model.value)) {
               tvLeftValue.text=model.value
           } else {
               tvLeftValue.text=""
           }
       }else{
           tvLeftValue.visibility=View.GONE
           tvDownValue.visibility=View.VISIBLE
           if (!StringUtils.isBlankOrNull(model.value)) {
               tvDownValue.text=model.value
           } else {
               tvDownValue.text=""
           }
       }
    }

}
