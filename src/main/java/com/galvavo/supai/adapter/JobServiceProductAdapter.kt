/*
 * Binds one service product per row of a RecyclerView, using a single layout. fillData fills the
 * image, title and two tags. Whether the product is a common service decides the description text
 * and whether the price tag and common icon show. The second tag's text and background depend only
 * on serviceType.
 */
package com.galvavo.supai.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.JobServiceProductBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import org.jetbrains.anko.backgroundDrawable

class JobServiceProductAdapter (mRecyclerView: RecyclerView) :
    BaseRecyclerAdapter<JobServiceProductBean>(mRecyclerView, R.layout.item_job_service_product) {

    override fun fillData(h: BaseViewHolder, position: Int, model: JobServiceProductBean) {

        val ivServiceIcon: ImageView = h.getImageView(R.id.ivIcon)
        ImageLoader2.loadImage(model.threeProductImgUrl, ivServiceIcon)

        h.setText(R.id.tvTitle, model.serviceOfferName)

        val tvTag: TextView = h.getTextView(R.id.tvTag)
        val ivCommon: ImageView = h.getImageView(R.id.ivCommonService)

        // Common services show the icon, show a daily price only when serviceType is 1, and use
        // brand and series as the description; other products hide both views and use content.
        // Both branches set every view because rows are reused.
        if (model.isCommonService == 1) {
            ivCommon.visibility = View.VISIBLE
            if (model.serviceType == 1) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = "¥" + MoneyFormat.formatInteger(model.dayPrice) + "/天"
            } else {
                tvTag.visibility = View.GONE
            }
            // When brand and series are both non-blank they are joined by one space; otherwise the
            // non-blank one is shown, or empty text if neither is.
            if (!StringUtils.isBlankOrNull(model.brandName)) {
                if (!StringUtils.isBlankOrNull(model.seriesName)) {
                    h.setText(R.id.tvDesp,"${model.brandName} ${model.seriesName}")
                } else {
                    h.setText(R.id.tvDesp,model.brandName)
                }
            } else {
                if (!StringUtils.isBlankOrNull(model.seriesName)) {
                    h.setText(R.id.tvDesp,model.seriesName)
                }else{
                    h.setText(R.id.tvDesp,"")
                }
            }
        } else {
            tvTag.visibility = View.GONE
            ivCommon.visibility = View.GONE
            if (!StringUtils.isBlankOrNull(model.content)){
                h.setText(R.id.tvDesp,model.content)
            }else{
                h.setText(R.id.tvDesp,"")
            }
        }

        val tvRealmName: TextView = h.getTextView(R.id.tvTagOne)
        val tvProductPriceType: TextView = h.getTextView(R.id.tvTagTwo)
        tvRealmName.text = model.productCategoryName

        // serviceType 1 gets the standard billing label and its background; any other value,
        // including 0, gets the project negotiation label and the other background.
        if (model.serviceType == 1) {
            tvProductPriceType.text = "标准计费"
            tvProductPriceType.backgroundDrawable =
                ResourceUtils.getDrawable(
                    R.drawable.shape_round_rect_fill_fd8f28_2
                )
        } else {
            tvProductPriceType.text = "项目议价"
            tvProductPriceType.backgroundDrawable =
                ResourceUtils.getDrawable(
                    R.drawable.shape_round_rect_fill_f75959
                )
        }

    }
}
