/*
 * Binds privilege items into rows showing a background image loaded from a URL, a main title and a
 * subtitle.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.PrivilegeBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils

class PrivilegeAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<PrivilegeBean>(recyclerView,R.layout.item_privilege) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: PrivilegeBean) {
          ImageLoader2.loadImage(model.bgImgUrl,helper.getImageView(R.id.ivIcon))
          // Blank or null titles are written as empty strings so a recycled row does not keep the
          // previous item's text.
          if(!StringUtils.isBlankOrNull(model.mainTitle)){
              helper.setText(R.id.tvTitle, model.mainTitle)
          }else{
              helper.setText(R.id.tvTitle, "")
          }
          if(!StringUtils.isBlankOrNull(model.subTitle)){
              helper.setText(R.id.tvTitleDesp, model.subTitle)
          }else{
              helper.setText(R.id.tvTitleDesp, "")
          }
    }
}
