package com.galvavo.supai.activity

import com.galvavo.supai.R
import panelscroll.ContentOffsetProvider

class ContentLayoutConfig(
) : ContentOffsetProvider {
    /**
     * Always zero, and defaultDistance is ignored.
     */
    override fun getTopOffset(defaultDistance: Int): Int = 0

    override fun getContainerId(): Int = R.id.flContent
}
