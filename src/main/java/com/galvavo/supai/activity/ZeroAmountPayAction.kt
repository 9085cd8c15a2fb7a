/*
 * Creates a payment order with amount "0" for the current job and the selected coupon, through the
 * presenter.
 */
package com.galvavo.supai.activity

import android.widget.TextView

internal class ZeroAmountPayAction(private val activity: ActSendJobDetail) :
    (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        // 免单
        activity.presenter?.createPayOrder(
            "0", activity.getJobId(),
            activity.getSelectedCouponId()
        )
    }

}
