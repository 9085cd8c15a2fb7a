/*
 * Opens ActSubmitReport for the current job with type 2 and the pick scene from the loaded detail,
 * null when unavailable.
 */
package com.galvavo.supai.activity

import org.jetbrains.anko.startActivity

internal class TabsRightStarter(private val detail: ActAcceptJobDetail) : () -> Unit {
    override fun invoke() {
        detail.startActivity<ActSubmitReport>(
                "job_id" to detail.getJobId(),
                "type" to 2,
                "PickJobSence" to detail.getJobDetail()?.jobStatusInfo?.pickJobSence)
    }
}
