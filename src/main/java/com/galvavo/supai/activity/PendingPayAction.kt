/*
 * Pays a job's outstanding amount: it takes the pending amount and payment node from the given job
 * data, plus the selected coupon, and asks the presenter to pay.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.model.WorkDetailSendRespBean

internal class PendingPayAction(
    private val activity: ActSendJobDetail,
    private val result: WorkDetailSendRespBean.DataBean
) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        // A null pending amount is sent as "0".
        activity.presenter?.payDeposit(
            result.jobAmountVO.jobPaymentSummary.pendingPayAmount ?: "0",
            activity.getJobId(),
            activity.getSelectedCouponId(),
            result.jobAmountVO.jobPaymentSummary.paymentNodeId,
            4
        )
    }

}
