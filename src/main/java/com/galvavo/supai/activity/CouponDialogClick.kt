/*
 * Opens the coupon selection dialog for the current job when the coupon row is tapped, choosing
 * the dialog's last argument by whether the job has coupons.
 */
package com.galvavo.supai.activity

import androidx.constraintlayout.widget.ConstraintLayout
import com.galvavo.supai.view.dialog.CouponSelectDialog

internal class CouponDialogClick(private val activity: ActSendJobDetail) :
    (ConstraintLayout) -> Unit {
    override fun invoke(it: ConstraintLayout) {
        // 选择优惠券
        if (activity.isHasCoupon) {
            CouponSelectDialog.newInstance(
                activity.getJobId(),
                0,
                3
            ).show(activity.supportFragmentManager)
        } else {
            CouponSelectDialog.newInstance(
                activity.getJobId(),
                0,
                1
            ).show(activity.supportFragmentManager)
        }
    }

}
