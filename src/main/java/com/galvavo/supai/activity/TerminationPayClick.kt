/*
 * Click handler that pays the termination settlement through the presenter's verifyAndPay, either
 * directly or after a password dialog.
 */
package com.galvavo.supai.activity

import android.widget.TextView

import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.view.dialog.PasswordInputDialog

class TerminationPayClick(
    private val result: WorkDetailSendRespBean.DataBean,
    private val activity: ActSendJobDetail
) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        // Without a termination settlement the click does nothing.
        val terminationSettle = result.terminationSettle ?: return
        // As in EvaluatePayClick, a differStatus of 2 sends an empty password without a dialog,
        // and any other value asks for the password first.
        if (terminationSettle.differStatus == 2) {
            activity.presenter?.verifyAndPay(activity.getJobId(), "")
        } else {
            PasswordInputDialog.newInstance().setOnPayListener { password ->
                activity.presenter?.verifyAndPay(activity.getJobId(), password)
            }.show(activity.supportFragmentManager)
        }
    }
}
