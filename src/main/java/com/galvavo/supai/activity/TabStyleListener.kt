/*
 * Keeps the custom tab views built in ActCouponHistory.setupTabs in step with the selection. The
 * selected tab gets bold text and the drawable background, and other tabs get normal text on
 * white.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.utils.ResourceUtils
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textAppearance

// Switches a tab's title style and background between selected and unselected
class TabStyleListener : TabLayout.OnTabSelectedListener {

    /**
     * Reselecting leaves the tab's style unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

        val tabItemView = tab.customView
        tabItemView?.findViewById<TextView>(R.id.tvTabItemTitle)?.textAppearance =
                R.style.TabLayoutTextStyleNormal
        tabItemView?.backgroundColor = ResourceUtils.getColor(R.color.white)

        tab.customView = tabItemView
    }

    /**
     * Uses the same style and drawable as the index 0 branch of setupTabs, so a tab looks the same
     * whether it was styled there or here.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {

        val tabItemView = tab.customView
        tabItemView?.findViewById<TextView>(R.id.tvTabItemTitle)?.textAppearance =
                R.style.TabLayoutTextStyleBold
        tabItemView?.background = ResourceUtils.getDrawable(R.drawable.shape_work_list_tab_item4_bg)

        tab.customView = tabItemView
    }

}
