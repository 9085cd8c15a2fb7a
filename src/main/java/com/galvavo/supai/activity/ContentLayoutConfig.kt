/*
 * Gives the panel library flContent as the scroll view, and always returns 0, ignoring
 * defaultDistance.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.effective.android.panel.interfaces.ContentScrollMeasurer

class ContentLayoutConfig(
) : ContentScrollMeasurer {
    override fun getScrollDistance(defaultDistance: Int): Int = 0

    override fun getScrollViewId(): Int = R.id.flContent
}
