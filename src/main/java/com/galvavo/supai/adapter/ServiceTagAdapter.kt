/*
 * Binds ServiceSelectBean entries as selectable service tags. The selection state picks the text
 * background and color, and serviceType combined with selection picks one of four tag icons. The
 * text always shows serviceName.
 */
package com.galvavo.supai.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.ServiceSelectBean
import com.galvavo.supai.utils.ResourceUtils

class ServiceTagAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<ServiceSelectBean>(recyclerView, R.layout.item_service_select) {


    private var jobType = 0
    override fun fillData(helper: BaseViewHolder, position: Int, model: ServiceSelectBean) {
        val tvValue = helper.getTextView(R.id.tvValue)
        val ivTag = helper.getImageView(R.id.ivTag)
        // The tag icon is made visible on every bind, so a recycled row cannot stay hidden.
        ivTag.visibility = View.VISIBLE
        // For example, isSelect 1 with serviceType 1 gives the selected standard-charge icon, and
        // isSelect 0 with serviceType 2 gives the default project-charge icon. Any serviceType
        // other than 1 uses the project-charge icons.
        if (model.isSelect == 1) {
            tvValue.setBackgroundResource(R.drawable.shape_round_rect_fill_feeeee_5)
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
            if (model.serviceType == 1) {
                ivTag.setImageResource(R.mipmap.icon_tag_standard_charge_select)
            } else {
                ivTag.setImageResource(R.mipmap.icon_tag_project_charge_select)
            }
        } else {
            tvValue.setBackgroundResource(R.drawable.shape_round_rect_fill_f1f1f1_5)
            tvValue.setTextColor(ResourceUtils.getColor(R.color.color_333333))
            if (model.serviceType == 1) {
                ivTag.setImageResource(R.mipmap.icon_tag_standard_charge_def)
            } else {
                ivTag.setImageResource(R.mipmap.icon_tag_project_charge_def)
            }
        }
        tvValue.text = model.serviceName
    }

    fun setJobType(jobType: Int) {
        this.jobType = jobType
    }
}
