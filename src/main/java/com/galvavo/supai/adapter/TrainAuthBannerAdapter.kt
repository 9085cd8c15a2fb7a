/*
 * Feeds a banner of training certification items that repeats endlessly once there are two or more
 * entries. getItemCount then reports Int.MAX_VALUE, and getItemViewType and getItem map each
 * adapter position back into the data with position modulo size. Items with nmediaFormatId 1 use a
 * video layout with a cover in the prepare view, and all others use a layout with a preview image.
 * Both show the course name.
 */
package com.galvavo.supai.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.TrainAuthBean
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.view.DKSpPrepareView

/**
 * 培训认证列表adapter
 */
class TrainAuthBannerAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<TrainAuthBean>(recyclerView) {


    /**
     * Wraps the position into the data range: with 3 items, position 7 maps to item 1.
     */
    override fun getItemViewType(position: Int): Int {
        val newPosition = position % mData.size
        return if (mData[newPosition].nmediaFormatId == 1) {
            R.layout.item_train_auth_banner_video
        } else R.layout.item_train_auth_banner_pdf
    }

    override fun fillData(helper: BaseViewHolder, position: Int, model: TrainAuthBean) {
        helper.convertView.setBackgroundColor(ResourceUtils.getColor(R.color.color_f9f9f9))
        val layoutParams = helper.convertView.layoutParams
        // Each page is 94.6% of the screen width. A 1080-pixel screen gives 1021, after truncating
        // 1021.68.
        layoutParams.width = (PboApplication.SCREEN_WIDTH * 0.946f).toInt()
        // Same test as getItemViewType, so the branch matches the inflated layout.
        if (model.nmediaFormatId == 1) {
            // Only video rows store their holder on the root view.
            helper.convertView.tag = helper
            val authPrepareView = helper.findView<DKSpPrepareView>(R.id.authPrepareView)
            val ivThumb = authPrepareView.findViewById<ImageView>(R.id.thumb)
            ImageLoader2.loadImage(model.scoverImageUrl, ivThumb)
            val tvModelName = helper.findTextView(R.id.tvCourseTitle)
            if (!StringUtils.isBlankOrNull(model.scourseName)) {
                tvModelName.text = model.scourseName
            } else {
                tvModelName.text = ""
            }
        } else {
            val tvModelName = helper.findTextView(R.id.tvCourseTitle)
            if (!StringUtils.isBlankOrNull(model.scourseName)) {
                tvModelName.text = model.scourseName
            } else {
                tvModelName.text = ""
            }
            val ivPreImage = helper.findImageView(R.id.ivPreImage)
            ImageLoader2.loadImage(model.scoverImageUrl, ivPreImage)
        }
    }

    /**
     * Applies the same modulo mapping so fillData receives the wrapped item.
     */
    override fun getItem(position: Int): TrainAuthBean {
        val newPosition = position % mData.size
        return super.getItem(newPosition)
    }

    /**
     * A null list gives 0, and zero or one item is reported as is. Two or more report
     * Int.MAX_VALUE so the banner can keep scrolling through repeated items.
     */
    override fun getItemCount(): Int {
        return if (mData == null) {
            0
        } else if (mData.size < 2) {
            mData.size
        } else Int.MAX_VALUE
    }

    /**
     * Every row registers viewBlockVideo as a child click target, whichever layout it uses.
     */
    override fun setItemChildListener(helper: BaseViewHolder?, viewType: Int) {
        if (helper != null) {
            helper.setChildClickListener(R.id.viewBlockVideo)
        }
    }


}
