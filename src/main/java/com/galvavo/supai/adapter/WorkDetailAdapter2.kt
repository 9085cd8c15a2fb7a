/*
 * Binds a work order's progress list with two row kinds: a progress header that switches between a
 * collapsed and an expanded form, and individual progress steps. getItemViewType maps each bean's
 * itemType to a layout resource id. fillData uses the same itemType to cast the bean and fill that
 * layout. setItemChildListener registers the group chat and phone views for child clicks.
 */
package com.galvavo.supai.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.WorkDetailItemNewProgressBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.utils.StringUtils

class WorkDetailAdapter2(recyclerView: RecyclerView) : BaseRecyclerAdapter<BaseWorkDetailItemBean>(recyclerView) {

    override fun fillData(helper: BaseViewHolder, position: Int, model: BaseWorkDetailItemBean?) {
        model?.let {
            when (it.itemType) {
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {
                    // The cast relies on itemType matching the bean class; a mismatch throws
                    // ClassCastException.
                    val itemBean = it as WorkDetailItemNewProgressTitleBean
                    val group2: Group = helper.getView(R.id.group_close) as Group
                    val constraint: ConstraintLayout = helper.getView(R.id.constraint_open) as ConstraintLayout
                    // When isSelect is set, the expanded layout shows and the collapsed group
                    // hides. The group chat link appears only when a chat group id is present.
                    if (itemBean.isSelect){
                        group2.visibility=View.GONE
                        constraint.visibility=View.VISIBLE
                        if (!StringUtils.isBlankOrNull(itemBean.chatGroupId)){
                            helper.getTextView(R.id.tvMapGroupChat).visibility=View.VISIBLE
                        }else{
                            helper.getTextView(R.id.tvMapGroupChat).visibility=View.GONE
                        }
                    }else{
                        group2.visibility=View.VISIBLE
                        constraint.visibility=View.GONE
                        // Time and status are written only in the collapsed state.
                        helper.setText(R.id.tvMapProgressHeader,itemBean.progressTime)
                        helper.setText(R.id.tvProgressStatusHeader,itemBean.progressStatus)
                    }
                    // Score and engineer are set in both states; e.g. engineerScore 5 gives
                    // "评分:5分" (score: 5 points).
                    helper.setText(R.id.tvScoreHeader,"评分:"+itemBean.engineerScore+"分")
                    helper.setText(R.id.tvMapEngineerHeader,itemBean.engineerName)
                }
                BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {
                    val itemBean = it as WorkDetailItemNewProgressBean
                    helper.setText(R.id.tvMapProgressStatus,itemBean.progressTitle)
                    helper.setText(R.id.tvMapProgressTime,itemBean.progressTime)
                    helper.setText(R.id.tvMapProgressRemark,itemBean.progressContent)
                    val tvLook: TextView = helper.getTextView(R.id.tvMapProgressLook)
                    val ivLogo: ImageView = helper.getImageView(R.id.ivMapProgressLogo)
                    // The view link appears only for steps 9 and 19.
                    if (itemBean.stepNum==9||itemBean.stepNum==19){
                        tvLook.visibility=View.VISIBLE
                    }else{
                        tvLook.visibility=View.GONE
                    }
                    // Status 1 uses the finished icon; 0 and any other value use the current-step
                    // icon.
                    if (itemBean.progressStatus==1){
                        ivLogo.setImageResource(R.mipmap.icon_map_progress_finish)
                    }else if (itemBean.progressStatus==0){
                        ivLogo.setImageResource(R.mipmap.icon_map_progress_current)
                    }else{
                        ivLogo.setImageResource(R.mipmap.icon_map_progress_current)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The layout id doubles as the view type, so each row kind has its own type. Unknown itemType
     * values return 0.
     */
    override fun getItemViewType(position: Int): Int {
        val itemBean = getItem(position)
        return when (itemBean.itemType) {
            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS ->
                R.layout.item_work_detail_service_new_progress_detail//新流程工单进度
            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE ->
                R.layout.item_work_detail_service_new_progress_title//进度标题
            else -> 0
        }
    }
    /**
     * Registers the same two child ids for each holder regardless of view type; a null holder is
     * skipped.
     */
    override fun setItemChildListener(helper: BaseViewHolder?, viewType: Int) {
        helper?.setItemChildClickListener(R.id.tvMapGroupChat)
        helper?.setItemChildClickListener(R.id.tvMapCallPhone)
    }
}
