/*
 * Submits the deposit payment for the current job, using the advance deposit's total amount and
 * the adapter's selected props.
 */
package com.galvavo.supai.activity

import android.widget.TextView

internal class PayDepositAction(private val activity: ActSendJobDetail) :
    (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        // Does nothing if the job data or the pay total amount is missing.
        val result = activity.getJobData() ?: return
        val payAmount = result.advancedepositrespbean?.marketJobDeposit?.payTotalAmount
            ?: return
        activity.presenter?.submitJobFeedback(payAmount, 0, activity.adapter.getSelectedProps(), 1, activity.getJobId(), 1, 0)// 保证金缴纳
    }

}
