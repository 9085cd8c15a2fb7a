/*
 * Renders a work order's service progress in a RecyclerView as two row kinds: a header row
 * (TYPE_SERVICE_NEW_PROGRESS_CLOSE) and step rows (TYPE_SERVICE_NEW_PROGRESS). getItemViewType
 * returns each row's layout resource id as its view type, so the type also names the layout.
 * fillData forwards to convertItem, which casts the bean according to itemType and fills the
 * views. Depending on isSelect, a header row shows either a compact time/status group or a map
 * panel with the engineer details. setItemChildListener registers the group-chat and call buttons
 * for child-click callbacks.
 */
package com.galvavo.supai.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.baselib.adapter.BGARecyclerViewAdapter
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.WorkDetailItemNewProgressBean
import com.galvavo.supai.model.WorkDetailItemNewProgressTitleBean
import com.galvavo.supai.utils.StringUtils

/**
 *
 * 工单详情服务进度列表
 */
class WorkDetailProgressMapAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<BaseWorkDetailItemBean>(recyclerView) {

    override fun fillData(helper: RecyclerViewHolder, i: Int, model: BaseWorkDetailItemBean?) {
        convertItem(helper, i, model)
    }

    /**
     * Any item type other than the two handled ones yields view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val itemBean = getItem(position)
        return when (itemBean.itemType) {

            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE ->
                R.layout.item_work_detail_service_new_progress_title

            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS ->
                R.layout.item_work_detail_service_new_progress_detail

            else -> 0
        }
    }

    /**
     * Taps on these two children are delivered through the base adapter's child-click mechanism,
     * not through a row click.
     */
    override fun setItemChildListener(helper: RecyclerViewHolder?, i: Int) {
        helper?.setItemChildClickListener(R.id.tvMapGroupChat)
        helper?.setItemChildClickListener(R.id.tvMapCallPhone)
    }

    protected fun convertItem(helper: RecyclerViewHolder, i: Int, itemBean: BaseWorkDetailItemBean?) {
        // A null model leaves the row's views as they were.
        if (itemBean==null){
            return
        }
        when (itemBean.itemType) {

            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS_CLOSE -> {
                // The cast depends on itemType matching the bean class. A mismatched bean throws
                // ClassCastException.
                val progressBean = itemBean as WorkDetailItemNewProgressTitleBean?

                val groupId = helper.getView(R.id.group_service_map) as Group
                val mapId = helper.getView(R.id.clWorkDetailMap) as ConstraintLayout
                // When isSelect is true, the time/status group is replaced by the map panel. The
                // group-chat button is shown only when chatGroupId is non-empty. When isSelect is
                // false, the compact group is shown with the progress time and status.
                if (progressBean!!.isSelect) {
                    groupId.visibility = View.GONE
                    mapId.visibility = View.VISIBLE

                    if (StringUtils.isEmpty(progressBean.chatGroupId)) {
                        helper.getTextView(R.id.tvMapGroupChat).visibility = View.GONE
                    } else {
                        helper.getTextView(R.id.tvMapGroupChat).visibility = View.VISIBLE
                    }

                } else {
                    groupId.visibility = View.VISIBLE
                    mapId.visibility = View.GONE
                    helper.setText(R.id.tvProgressTime, progressBean.progressTime)
                    helper.setText(R.id.tvProgressTitle, progressBean.progressStatus)
                }

                // The score and name are set in both states, so the map panel is already filled
                // when isSelect changes. For example, a score of 5 shows "评分:5分".
                helper.setText(R.id.tvMapEngineerScore,"评分:"+progressBean.engineerScore +"分")
                helper.setText(R.id.tvMapEngineerName, progressBean.engineerName)

            }
            BaseWorkDetailItemBean.TYPE_SERVICE_NEW_PROGRESS -> {

                val progressBean = itemBean as WorkDetailItemNewProgressBean?
                helper.setText(R.id.tvMapProgressStatus, progressBean!!.progressTitle)
                helper.setText(R.id.tvMapProgressTime, progressBean.progressTime)
                helper.setText(R.id.tvMapProgressRemark, progressBean.progressContent)


                val tvProgressLook = helper.getTextView(R.id.tvMapProgressLook)

                val ivProgressLogo = helper.getImageView(R.id.ivMapProgressLogo)

                // The "look" link appears only for step numbers 9 and 19 and is hidden for every
                // other step.
                if (progressBean.stepNum == 9 || progressBean.stepNum == 19) {
                    tvProgressLook.visibility = View.VISIBLE
                } else {
                    tvProgressLook.visibility = View.GONE
                }

                // Status 1 uses the finish icon. Status 0 and any other value both fall back to
                // the current-step icon.
                if (progressBean.progressStatus == 1) {
                    //完成状态
                    ivProgressLogo.setImageResource(R.mipmap.icon_map_progress_finish)
                } else if (progressBean.progressStatus == 0) {
                    ivProgressLogo.setImageResource(R.mipmap.icon_map_progress_current)
                } else {
                    ivProgressLogo.setImageResource(R.mipmap.icon_map_progress_current)

                }


            }
        }

    }

}
