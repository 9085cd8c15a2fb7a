/*
 * Hides or restores the title bar background while the pull-to-refresh header moves.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.RelativeLayout
import com.galvavo.supai.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

class HeaderMoveListener(private val activity: ActSendJobDetail) : SimpleMultiListener() {
    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {

        // While the user drags, the background is hidden for any nonzero offset and shown again at
        // offset 0.
        if (isDragging) {
            activity.findViewById<RelativeLayout>(R.id.rlTitleBarBg)
                ?.visibility = if (offset != 0) View.GONE else View.VISIBLE
        } else {
            // After release it is made visible only once the header is back at offset 0; a nonzero
            // offset leaves the visibility unchanged.
            if (activity.findViewById<RelativeLayout>(R.id.rlTitleBarBg) != null && offset == 0) {
                activity.findViewById<RelativeLayout>(R.id.rlTitleBarBg)
                    ?.visibility = View.VISIBLE
            }
        }
    }

}
