/*
 * Click handler that calls the presenter's payDeposit with the pending pay amount, or "0" when
 * that amount is null. It also passes the job id, the selected coupon id, the payment node id and
 * the fixed value 4.
 */
package com.galvavo.supai.activity

import android.widget.TextView

import com.galvavo.supai.model.WorkDetailSendRespBean

class PendingPayClick(
    private val activity: ActSendJobDetail,
    private val result: WorkDetailSendRespBean.DataBean
) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        activity.presenter?.payDeposit(
            result.jobAmountVO.jobPaymentSummary.pendingPayAmount ?: "0",
            activity.getJobId(),
            activity.getSelectedCouponId(),
            result.jobAmountVO.jobPaymentSummary.paymentNodeId,
            4
        )
    }
}
