/*
 * A no-argument callback that closes the job detail screen.
 */
package com.galvavo.supai.activity

internal class FinishClickListener(private val activity: ActSendJobDetail) :
    () -> Unit {
    override fun invoke() {
        activity.finish()
    }

}
