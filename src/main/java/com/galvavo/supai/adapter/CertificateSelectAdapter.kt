/*
 * Binds each certificate row by putting the second-level name into tvName and the first-level name
 * into tvSecondName. When a keyword is set, the second-level name is highlighted against it in the
 * f75959 color. The keyword is stored in the adapter by setKeyword and read on every bind, so it
 * must be set before rows are bound to take effect. Blank names clear their views, so a recycled
 * row never shows the previous item's text.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.extend.highlightKeyword
import com.galvavo.supai.model.CertificateSelectBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

/**
 * 证书适配器
 */
class CertificateSelectAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<CertificateSelectBean>(recyclerView, R.layout.item_certificate_select) {
    /**
     * Empty means no highlighting, and the name is set as plain text.
     */
    private var keyword: String = ""


    override fun fillData(helper: BaseViewHolder, position: Int, model: CertificateSelectBean?) {
        if (model != null) {
            val tvName = helper.getTextView(R.id.tvName)
            // The highlight branch is reached only when both the name and the keyword have text,
            // so the !! here cannot fail for a blank name.
            if (!StringUtils.isBlankOrNull(model.getSecondLevelName())) {
                if (!StringUtils.isBlankOrNull(keyword)) {
                    val str: String = model.getSecondLevelName()!!
                    //关键字高亮显示
                    tvName.highlightKeyword(str, keyword, ResourceUtils.getColor(R.color.color_f75959))
                } else {
                    tvName.text = model.getSecondLevelName()
                }
            } else {
                tvName.text = ""
            }

            if (!StringUtils.isBlankOrNull(model.getFirstLevelName())) {
                helper.setText(R.id.tvSecondName, model.getFirstLevelName())
            } else {
                helper.setText(R.id.tvSecondName, "")
            }
        }
    }

    /**
     * Only stores the keyword and returns this so calls can be chained; rows already on screen
     * keep their old highlight until they are bound again.
     */
    fun setKeyword(keyword: String): CertificateSelectAdapter {
        this.keyword = keyword
        return this
    }
}
