/*
 * Fades the title bar from transparent to a red tint as the list scrolls down across the banner.
 */
package com.galvavo.supai.activity

import android.graphics.Color
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import org.jetbrains.anko.backgroundColor

class TitleScrollListener(private val activity: ActSendJobDetail) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Does nothing while the title view is absent.
        if (activity.findViewById<FrameLayout>(R.id.flTitle) != null) {
            val scrollDistance = activity.recyclerHelper!!.getScrollDistance()
            // Scroll progress as a fraction of the banner height; for example, 100 px into a 400
            // px banner gives 0.25, so the alpha is 63.
            val alpha = scrollDistance * 1.0f / activity.getBannerHeight()
            // Below 2 px the bar stays fully transparent.
            if (scrollDistance < 2) {
                activity.findViewById<FrameLayout>(R.id.flTitle).backgroundColor = 0
            } else if (scrollDistance < activity.getBannerHeight()) {
                activity.findViewById<FrameLayout>(R.id.flTitle).backgroundColor =
                    Color.argb((alpha * 255).toInt().coerceAtMost(255), 222, 43, 44)
            } else {
                // At or past the banner height, the solid color resource replaces the computed
                // tint.
                activity.findViewById<FrameLayout>(R.id.flTitle)
                    .setBackgroundResource(R.color.tab_red)
            }
        }
    }
}
