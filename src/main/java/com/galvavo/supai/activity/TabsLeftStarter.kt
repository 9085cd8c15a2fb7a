/*
 * Opens ActSubmitReport for the current job with type 1 and the pick scene from the loaded detail,
 * null when unavailable.
 */
package com.galvavo.supai.activity

import org.jetbrains.anko.startActivity

internal class TabsLeftStarter(private val detail: ActAcceptJobDetail) : () -> Unit {
    override fun invoke() {
        detail.startActivity<ActSubmitReport>(
                "job_id" to detail.getJobId(),
                "type" to 1,
                "PickJobSence" to detail.getJobDetail()?.jobStatusInfo?.pickJobSence)
    }
}
