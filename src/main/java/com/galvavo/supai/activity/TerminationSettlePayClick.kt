/*
 * Pays the termination settlement through the presenter's payJob. When
 * terminationSettle.differStatus is 2, it pays at once with an empty password. Otherwise it first
 * asks for one in PasswordInputDialog.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.view.dialog.PasswordInputDialog

internal class TerminationSettlePayClick(
    private val respData: WorkDetailSendRespBean.DataBean,
    private val party: ActWorkDetailSendParty,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        val terminationSettle = respData.terminationSettle
        // A null terminationSettle makes the tap a no-op.
        if (terminationSettle != null) {
            if (terminationSettle.differStatus == 2) {
                party.presenter?.payJob(party.getJobId(), "")
            } else {
                // The entered password goes to payJob only when the dialog's pay listener fires.
                PasswordInputDialog.newInstance()
                    .setOnPayListener { password ->
                        payTerminationWithPassword(party, password)
                    }
                    .show(party.supportFragmentManager)
            }
        }
    }

    private companion object {
        private fun payTerminationWithPassword(party: ActWorkDetailSendParty, password: String) {
            party.presenter?.payJob(party.getJobId(), password)
        }
    }
}
