/*
 * Binds privilege items into a different row layout from PrivilegeAdapter, showing the loaded
 * image and only the main title.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.PrivilegeBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils

class PrivilegeOneAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<PrivilegeBean>(recyclerView,R.layout.item_privilege1) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: PrivilegeBean) {
          ImageLoader2.loadImage(model.bgImgUrl,helper.getImageView(R.id.ivIcon))
          // The main title goes into the tvTitleDesp view; the subtitle is not shown, and a blank
          // title clears the view.
          if(!StringUtils.isBlankOrNull(model.mainTitle)){
              helper.setText(R.id.tvTitleDesp, model.mainTitle)
          }else{
              helper.setText(R.id.tvTitleDesp, "")
          }
    }
}
