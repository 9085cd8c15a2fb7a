/*
 * Lists the product lines of a service report through ItemListAdapter. It inflates one layout per
 * row and fills the image, title, count, description and two tags from the bean.
 */
package com.galvavo.supai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.model.SubmitServiceReportProductInfoBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.StringUtils
import kotlinx.android.synthetic.main.item_submit_service_report_product_info.view.*

class ProductInfoAdapter : ItemListAdapter<SubmitServiceReportProductInfoBean>() {

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int):
            ProductInfoViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return ProductInfoViewHolder(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_submit_service_report_product_info,
                    parent, false))
    }

    class ProductInfoViewHolder(itemView: View) : ItemViewHolder<SubmitServiceReportProductInfoBean>(itemView) {

        override fun bindItem(size: Int, itemBean: SubmitServiceReportProductInfoBean, position: Int) {
            ImageLoader2.loadImage(itemBean.ThreeProductImgUrl,itemView.ivLogo)
            itemView.tvTitle.text=itemBean.ServiceOfferName
            // The count is prefixed with x; e.g. DeviceCount 3 shows "x3".
            itemView.tvCount.text="x"+itemBean.DeviceCount
            // Blank content is written as empty text, so a recycled row drops the old description.
            if (!StringUtils.isBlankOrNull(itemBean.Content)){
                itemView.tvContent.text=itemBean.Content
            }else{
                itemView.tvContent.text=""
            }
            itemView.tvTagOne.text=itemBean.ProductCategoryName
            // Service type 1 is shown as standard billing (标准计费) on one background. Any other
            // value is shown as project-negotiated pricing (项目议价) on the other background.
            if (itemBean.ServiceType==1){
                itemView.tvTagTwo.setBackgroundResource(R.drawable.shape_round_rect_fill_fd8f28_2)
                itemView.tvTagTwo.text="标准计费"
            }else{
                itemView.tvTagTwo.setBackgroundResource(R.drawable.shape_round_rect_fill_f75959)
                itemView.tvTagTwo.text="项目议价"
            }
        }

    }
}
