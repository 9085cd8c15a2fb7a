/*
 * Click handler for paying a job. If no evaluation exists, it first opens CommentDialog. Otherwise
 * it chooses between a password dialog and a direct payJobAmount call. Every payment call passes
 * the activity's selected coupon id.
 */
package com.galvavo.supai.activity

import android.widget.TextView

import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.view.dialog.CommentDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog

class PaymentClick(
    private val result: WorkDetailSendRespBean.DataBean,
    private val activity: ActSendJobDetail
) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        when {
            // This branch only opens the dialog, and its submit goes to ScoreSubmitListener, so
            // paying takes a separate click.
            !result.isEvaluate -> {
                // 未评价时先弹出评价框
                CommentDialog.newInstance(true)
                    .setSubmitClickListener(ScoreSubmitListener(activity, result))
                    .show(activity.supportFragmentManager)
            }
            // This branch runs only when the selected coupon id is above zero.
            activity.getSelectedCouponId() > 0 -> {
                // With a coupon, a non-positive total amount asks for the password first, while
                // any other total pays directly with an empty password.
                if (MoneyFormat.isNotPositive(activity.getTotalAmount())) {
                    PasswordInputDialog.newInstance().setOnPayListener { password ->
                        activity.presenter?.payJobAmount(
                            activity.getJobId(), password, activity.getSelectedCouponId()
                        )
                    }.show(activity.supportFragmentManager)
                } else {
                    activity.presenter?.payJobAmount(
                        activity.getJobId(), "", activity.getSelectedCouponId()
                    )
                }
            }
            // Without a coupon, the same choice depends on the result's pending pay amount instead
            // of the activity's total.
            MoneyFormat.isNotPositive(result.jobAmountVO.jobPaymentSummary.pendingPayAmount) -> {
                PasswordInputDialog.newInstance().setOnPayListener { password ->
                    activity.presenter?.payJobAmount(
                        activity.getJobId(), password, activity.getSelectedCouponId()
                    )
                }.show(activity.supportFragmentManager)
            }
            else -> {
                // At this point the coupon id is at most zero, but it is still sent.
                activity.presenter?.payJobAmount(
                    activity.getJobId(), "", activity.getSelectedCouponId()
                )
            }
        }
    }
}
