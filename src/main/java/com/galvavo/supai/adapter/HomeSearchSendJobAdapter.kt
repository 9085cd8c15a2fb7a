/*
 * Fills each search result row with the service offer name, description, category label, icon
 * image and a billing badge. Only the description is blank-checked; the name and category are
 * passed to the views as they are.
 */
package com.galvavo.supai.adapter

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.HomeSearchSendJobBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils

import org.jetbrains.anko.backgroundDrawable

class HomeSearchSendJobAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<HomeSearchSendJobBean>(recyclerView, R.layout.item_home_search_send_job) {
    override fun fillData(helper: BaseViewHolder, position: Int, model: HomeSearchSendJobBean) {
        helper.setText(R.id.tvName, model.serviceOfferName)
        if (!StringUtils.isBlankOrNull(model.content)) {
            helper.setText(R.id.tvDesp, model.content)
        } else {
            helper.setText(R.id.tvDesp, "")
        }
        val tvLabel = helper.getTextView(R.id.tvLabel)
        val tvFocus = helper.getTextView(R.id.tvFocus)
        ImageLoader2.loadImage(model.threeProductImgUrl, helper.getImageView(R.id.ivIcon))
        tvLabel.text = model.productCategoryName
        // Only serviceType 1 selects the orange fd8f28 "标准计费" badge. Any other value, including 0
        // or an unexpected code, falls to the red f75959 "项目议价" badge, so the badge text and
        // background are set on every bind.
        if (model.serviceType == 1) {
            tvFocus.text = "标准计费"
            tvFocus.backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28_2)
        } else {
            tvFocus.text = "项目议价"
            tvFocus.backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959)
        }
    }
}
