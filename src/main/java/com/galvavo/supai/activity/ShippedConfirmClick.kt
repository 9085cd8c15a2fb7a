/*
 * Click handler that asks the user to confirm departure, and confirming calls the presenter's
 * submitServiceSheet with 7 and the job id. Jobs whose jobType is not 1 first see a non-cancelable
 * tips dialog and reach the confirmation only through its confirm button.
 */
package com.galvavo.supai.activity

import android.view.View
import android.widget.TextView
import com.galvavo.supai.R
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.dialog.CommonDialog
import com.galvavo.supai.view.dialog.MineAddressManageDialog

internal class ShippedConfirmClick(
        private val result: AcceptJobDetailBean,
        private val detail: ActAcceptJobDetail
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // For example, jobType 2 shows the tips dialog before the confirmation, while jobType 1
        // takes the else branch straight to it.
        if (result.jobDetailTab.jobType != 1) {
            MineAddressManageDialog.newInstance()
                    .setCancelVisible(false)
                    .setDialogCancelable(false)
                    .setConfirmVisible(true)
                    .setConfirmText("确认")
                    .setConfirmClickListener { _: View ->
                        CommonDialog.newInstance("是否已出发")
                                .setShowTitleWarn(false)
                                .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                                .addRightButton(ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getColor(
                                        R.color.tab_red)) {
                                    // The left cancel button has no action, so only the red
                                    // confirm button submits, and a null presenter makes it a
                                    // no-op.
                                    detail.presenter?.submitServiceSheet(7,
                                            detail.getJobId(), null)
                                }
                                .show(detail.supportFragmentManager)
                    }
                    .setMessage(ResourceUtils.getString2(R.string.text_tips))
                    .show(detail.supportFragmentManager)
        } else {
            // Same confirmation as the nested one, shown without the tips step.
            CommonDialog.newInstance("是否已出发")
                    .setShowTitleWarn(false)
                    .addLeftButton(ResourceUtils.getString2(R.string.cancel), null)
                    .addRightButton(ResourceUtils.getString2(R.string.text_confirm), ResourceUtils.getColor(
                            R.color.tab_red)) {
                        detail.presenter?.submitServiceSheet(7,
                                detail.getJobId(), null)
                    }
                    .show(detail.supportFragmentManager)
        }
    }
}
