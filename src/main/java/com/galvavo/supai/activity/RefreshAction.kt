/*
 * A no-argument callback that shows the activity's loading state.
 */
package com.galvavo.supai.activity

internal class RefreshAction(private val activity: ActSendJobDetail) :
    () -> Unit {
    override fun invoke() {
        activity.showLoading()
    }

}
