/*
 * Takes a confirmed amount string and an integer, and asks the presenter to pay a deposit for the
 * current job.
 */
package com.galvavo.supai.activity

internal class AmountConfirmListener(private val activity: ActSendJobDetail) :
    (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) {
        // 金额输入提交
        activity.presenter?.payDeposit(p1, activity.getJobId(), 0, p2, 4)
    }

}
