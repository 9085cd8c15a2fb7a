// Stand-in for com.effective.android.panel.interfaces.listener.OnPanelChangeListener
// (PanelSwitchHelper-androidx, not served by Maven Central): told when the input area switches to
// the keyboard, to a panel, or back to nothing.
package com.effective.android.panel.interfaces.listener

import com.effective.android.panel.view.panel.IPanelView

interface OnPanelChangeListener {
    fun onKeyboard()

    fun onNone()

    fun onPanel(panel: IPanelView?)

    fun onPanelSizeChange(panel: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int)
}
