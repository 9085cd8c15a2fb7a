/*
 * Click handler that asks for an evaluation before payment, then pays the job amount through the
 * activity's presenter. If the result is not yet evaluated, a comment dialog opens and its submit
 * goes to EvaluateScoreSubmitListener. Otherwise the payment is sent, either at once or after a
 * password dialog.
 */
package com.galvavo.supai.activity

import android.widget.TextView

import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.view.dialog.CommentDialog
import com.galvavo.supai.view.dialog.PasswordInputDialog

class EvaluatePayClick(
    private val result: WorkDetailSendRespBean.DataBean,
    private val activity: ActSendJobDetail
) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        when {
            !result.isEvaluate -> {
                // 未评价时先弹出评价框
                val isEvaluate = result.job.jobType == 6
                // This branch only opens the dialog, so payment needs a later click once the
                // evaluation is recorded.
                CommentDialog.newInstance(isEvaluate)
                    .setSubmitClickListener(EvaluateScoreSubmitListener(activity, result))
                    .show(activity.supportFragmentManager)
            }
            else -> {
                // Without amount info the click does nothing.
                val amountInfo = result.amountInfo ?: return
                // A differStatus of 2 pays with an empty password and no dialog. Any other value
                // asks for the password first.
                if (amountInfo.differStatus == 2) {
                    activity.presenter?.payJobAmount(activity.getJobId(), "")
                } else {
                    PasswordInputDialog.newInstance().setOnPayListener { password ->
                        activity.presenter?.payJobAmount(activity.getJobId(), password)
                    }.show(activity.supportFragmentManager)
                }
            }
        }
    }
}
