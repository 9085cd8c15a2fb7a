/*
 * Opens ActSubmitReport for the current job with type 1, passing the pick scene from the loaded
 * detail, or null if missing.
 */
package com.galvavo.supai.activity

import org.jetbrains.anko.startActivity

internal class EmptyTabsLeftStarter(private val detail: ActAcceptJobDetail) : () -> Unit {
    override fun invoke() {
        detail.startActivity<ActSubmitReport>(
                "job_id" to detail.getJobId(),
                "type" to 1,
                "PickJobSence" to detail.getJobDetail()?.jobStatusInfo?.pickJobSence)
    }
}
