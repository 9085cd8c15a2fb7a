/*
 * Resets the activity's input panel when there is one, then opens the VIP center screen.
 */
package com.galvavo.supai.activity

import org.jetbrains.anko.startActivity

internal class VipCenterOpener(private val activity: ActForumDetail) : () -> Unit {
    override fun invoke() {
        openVipCenter()
    }

    fun openVipCenter() {
        activity.inputPanel?.resetState()
        activity.startActivity<ActSpVipCenter>()
    }
}
