/*
 * Forwards a tap on the first engineer's title to the adapter's mapEngineerTitleClickListener with
 * that engineer's id. An engineer who is already selected is ignored.
 */
package com.galvavo.supai.adapter

import android.view.View
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.WorkDetailItemMapBean

class ReceivePartyFirstEngineerClickListener(
    private val mapInfoBean: WorkDetailItemMapBean,
    private val adapter: WorkDetailServiceReceivePartyAdapter,
    private val model: BaseWorkDetailItemBean, private val helper: RecyclerViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Assumes engineerLocations is non-empty; an empty list makes index 0 throw.
        val firstEngineer = mapInfoBean.engineerLocations[0]
        if (!firstEngineer.isSelect)
            // Does nothing when the adapter has no listener set.
            adapter.mapEngineerTitleClickListener?.invoke(firstEngineer.engineerId)
    }
}
