/*
 * Turns a tap on a map marker into a mapMarkerClickListener call on the adapter. The marker's
 * z-index is used as the position in engineerLocations to find the engineer id.
 */
package com.galvavo.supai.adapter

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.galvavo.supai.baselib.adapter.RecyclerViewHolder
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.WorkDetailItemMapBean

class ReceivePartyMarkerClickListener(
    private val mapInfoBean: WorkDetailItemMapBean,
    private val adapter: WorkDetailServiceReceivePartyAdapter,
    private val model: BaseWorkDetailItemBean,
    private val helper: RecyclerViewHolder,
    private val position: Int
) : BaiduMap.OnMarkerClickListener {
    /**
     * With three engineers, z-indexes 0 to 2 select engineers and 3 is skipped. An
     * already-selected engineer is also skipped.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker whose z-index equals the engineer count is not an engineer marker
        if (mapInfoBean.engineerLocations.size != marker.zIndex &&
            !mapInfoBean.engineerLocations[marker.zIndex].isSelect
        )
            adapter.mapMarkerClickListener?.invoke(
                mapInfoBean.engineerLocations[marker.zIndex].engineerId
            )
        // Returns true for every marker, skipped ones included.
        return true
    }

}
