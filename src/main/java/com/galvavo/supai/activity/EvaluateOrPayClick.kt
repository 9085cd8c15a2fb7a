/*
 * Handles a tap on the action view. Before the job is evaluated, it opens a comment dialog whose
 * submit goes through SubmitCommentListener. After that, it pays through the party's presenter,
 * and skips the password prompt when differStatus is 2.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.view.dialog.CommentDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog

internal class EvaluateOrPayClick(
    private val respData: WorkDetailSendRespBean.DataBean,
    private val party: ActWorkDetailSendParty,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // isEvaluate false means there is no evaluation yet, so the comment dialog is shown
        // instead of payment.
        if (!respData.isEvaluate) {//评价
            val dialog = CommentDialog.newInstance(true)
            dialog.setSubmitClickListener(
                SubmitCommentListener(
                    party,
                    respData
                )::submitComment
            ).show(
                party.supportFragmentManager
            )
        } else {
            //支付
            val amountInfo = respData.amountInfo
            // With no amountInfo, the tap does nothing.
            if (amountInfo != null) {
                if (amountInfo.differStatus == 2) {
                    // Status 2 confirms with an empty password, and no dialog is shown.
                    party.presenter?.confirmPayJob(party.getJobId(), "")
                } else {
                    PasswordInputDialog.newInstance()
                        .setOnPayListener { password ->
                            payJobWithPassword(party, password)
                        }
                        .show(party.supportFragmentManager)
                }
            }
        }
    }

    private companion object {
        private fun payJobWithPassword(party: ActWorkDetailSendParty, password: String) {
            party.presenter?.confirmPayJob(party.getJobId(), password)
        }
    }
}
