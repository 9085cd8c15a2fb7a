package com.galvavo.supai.utils

import android.app.Activity
import android.view.Window
import android.view.WindowManager

/**
 * Status bar tint of a window: with the tint enabled the window draws the status bar background
 * in its status bar colour.
 */
class SystemBarTintManager {

    class StatusBarTint(private val activity: Activity, private val window: Window) {

        fun setTintEnabled(enabled: Boolean) {
            if (enabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
    }
}
