// Stand-in for com.effective.android.panel.interfaces.ContentScrollMeasurer
// (PanelSwitchHelper-androidx, not served by Maven Central): how far the view with getScrollViewId()
// should move when the keyboard or a panel opens.
package com.effective.android.panel.interfaces

interface ContentScrollMeasurer {
    fun getScrollDistance(defaultDistance: Int): Int

    fun getScrollViewId(): Int
}
