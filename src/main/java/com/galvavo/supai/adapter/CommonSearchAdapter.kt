/*
 * Shows CommonSearchBean rows in item_common_search, putting each bean's name in tv_name. The
 * keyword and highlight type are set through chained setters before rows bind. fillData hands each
 * row to fillItem, which colours the keyword in the name only when the type is 5 and the keyword
 * is non-empty. fillItem also gives the first row extra top padding.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import com.galvavo.supai.R
import com.galvavo.supai.extend.highlightKeyword
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder
import com.galvavo.supai.model.CommonSearchBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

class CommonSearchAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<CommonSearchBean?>(recyclerView, R.layout.item_common_search) {
    /**
     * 关键字
     */
    private var keyword = ""
    /**
     * 类型，为 5 且关键字非空时高亮显示关键字
     */
    private var highlightType = -1
    override fun fillData(helper: RecyclerViewHolder, position: Int, item: CommonSearchBean?) {
        fillItem(helper, position, item)
    }

    /**
     * Returns this so calls can chain, as in setKeyword("ab").setHighlightType(5); nothing here
     * rebinds rows that are already shown.
     */
    fun setKeyword(keyword: String): CommonSearchAdapter {
        this.keyword = keyword
        return this
    }

    fun setHighlightType(highlightType: Int): CommonSearchAdapter {
        this.highlightType = highlightType
        return this
    }

    protected fun fillItem(helper: RecyclerViewHolder, position: Int, bean: CommonSearchBean?) {
        // A null bean is skipped entirely, so the name and padding stay as the recycled view last
        // had them.
        if (bean != null) {
            val name = bean.name
            val tvName = helper.getTextView(R.id.tv_name)
            if (!TextUtils.isEmpty(name)) {
                // Type 5 with keyword "ab" and name "abc" colours "ab"; any other type, or an
                // empty keyword, shows the plain name.
                if (highlightType == 5) {
                    if (!StringUtils.isEmpty(keyword)) {
                        tvName.highlightKeyword(name, keyword, ResourceUtils.getColor(R.color.color_f75959))
                    } else {
                        tvName.text = name
                    }
                } else {
                    tvName.text = name
                }
            } else {
                // An empty name clears the text so a recycled row shows no old name.
                tvName.text = ""
            }
            val itemView = helper.convertView
            // Both branches set padding because views are reused: row 0 gets 22dp on top, and all
            // other rows get 12.5dp on top and bottom.
            if (position == 0) {
                itemView.setPadding(0, ResourceUtils.dp2px(22f), 0, ResourceUtils.dp2px(12.5f))
            } else {
                itemView.setPadding(0, ResourceUtils.dp2px(12.5f), 0, ResourceUtils.dp2px(12.5f))
            }
        }
    }

}
