/*
 * Click handler that opens ActSubmitReport with type 2 for the current job, warning first through
 * a tips dialog when the job has no report tabs.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import org.jetbrains.anko.startActivity

internal class SubmitReportClick(
        private val result: AcceptJobDetailBean,
        private val detail: ActAcceptJobDetail
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // Only a non-null, empty tab list triggers the tips dialog; a null list or one with
        // entries, such as size 3, starts the report screen at once.
        if (result.jobReportTab != null && result.jobReportTab.size == 0) {
            MineAddressManageDialog.newInstance()
                    .setCancelVisible(false)
                    .setDialogCancelable(false)
                    .setConfirmVisible(true)
                    .setConfirmText("确认")
                    .setConfirmClickListener { _: View ->
                        detail.startActivity<ActSubmitReport>(
                                "job_id" to detail.getJobId(),
                                "type" to 2,
                                "PickJobSence" to detail.getJobDetail()?.jobStatusInfo?.pickJobSence)
                    }
                    .setMessage(ResourceUtils.getString2(R.string.text_tips))
                    .show(detail.supportFragmentManager)
        } else {
            detail.startActivity<ActSubmitReport>(
                    "job_id" to detail.getJobId(),
                    "type" to 2,
                    "PickJobSence" to detail.getJobDetail()?.jobStatusInfo?.pickJobSence)
        }
    }
}
