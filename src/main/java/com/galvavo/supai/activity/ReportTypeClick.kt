/*
 * Click handler for picking a report type: every path ends in SelectReportTypeDialog, whose left
 * choice opens ActSubmitReport with type 1 and right choice with type 2.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.MineAddressManageDialog
import com.galvavo.supai.view.dialog.SelectReportTypeDialog

internal class ReportTypeClick(
        private val result: AcceptJobDetailBean,
        private val detail: ActAcceptJobDetail
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // An empty report tab list first shows a non-cancelable tips dialog with only a confirm
        // button, and confirming opens the type selector; a non-empty list, such as size 2, opens
        // the selector directly.
        if (result.jobReportTab.size == 0) {
            MineAddressManageDialog.newInstance()
                    .setCancelVisible(false)
                    .setDialogCancelable(false)
                    .setConfirmVisible(true)
                    .setConfirmText("确认")
                    .setConfirmClickListener { _ -> showSelectReportDialog(detail) }
                    .setMessage(ResourceUtils.getString2(R.string.text_tips))
                    .show(detail.supportFragmentManager)
        } else {
            SelectReportTypeDialog.newInstance()
                    .setLeftClickListener(TabsLeftStarter(detail))
                    .setRightClickListener(TabsRightStarter(detail))
                    .show(detail.supportFragmentManager)
        }
    }

    /**
     * Uses the Empty starters, which pass the same extras as the Tabs starters.
     */
    private fun showSelectReportDialog(detail: ActAcceptJobDetail) {
        SelectReportTypeDialog.newInstance()
                .setLeftClickListener(EmptyTabsLeftStarter(detail))
                .setRightClickListener(EmptyTabsRightStarter(detail))
                .show(detail.supportFragmentManager)
    }
}
