/*
 * Binds search result titles, highlights the keyword only for one search type, and gives the first
 * row more top padding. keyword and searchType are set through chainable setters and are read at
 * bind time.
 */
package com.galvavo.supai.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.extend.highlightKeyword
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class SearchResultAdapter2(recyclerView: RecyclerView)
    : BaseRecyclerAdapter<CommonSearchBean>(recyclerView, R.layout.item_common_search) {

    private var keyword:String = ""

    private var searchType:Int = -1
    
    override fun fillData(helper: BaseViewHolder, position: Int, model: CommonSearchBean?) {
        model?.let {
            val name = model.name
            val tvTitle = helper.getTextView(R.id.tvTitle)
            if (!TextUtils.isEmpty(name)) {
                // Highlighting applies only when searchType is 5 and the keyword is not blank;
                // otherwise the plain name is shown.
                if (searchType == 5) {
                    if (!StringUtils.isBlankOrNull(keyword)){
                        tvTitle!!.highlightKeyword(name!!, keyword, ResourceUtils.getColor(R.color.color_f75959))
                    }else{
                        tvTitle!!.text = name
                    }
                }else{
                    tvTitle!!.text = name
                }
            }else {
                tvTitle!!.text = ""
            }
            // The first row gets 22dp of top padding and the others get 12.5dp; the bottom is
            // 12.5dp for all rows. Both branches set padding because rows are recycled.
            if (position == 0){
                helper.getConvertView().setPadding(0, ResourceUtils.dpToPx(22f), 0, ResourceUtils.dpToPx(12.5f))
            }else{
                helper.getConvertView().setPadding(0, ResourceUtils.dpToPx(12.5f), 0, ResourceUtils.dpToPx(12.5f))
            }
        }
    }

    /**
     * Returns this for chaining. It does not refresh rows that are already bound.
     */
    fun setKeyword(keyword:String): SearchResultAdapter2 {
        this.keyword = keyword
        return this
    }

    fun setSearchType(type:Int): SearchResultAdapter2 {
        this.searchType = type
        return this
    }
}
