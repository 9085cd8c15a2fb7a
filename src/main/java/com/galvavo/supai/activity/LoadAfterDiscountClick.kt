/*
 * Click handler that calls the presenter's loadAfterDiscount with the activity's job id, and does
 * nothing when the presenter is null.
 */
package com.galvavo.supai.activity

import android.widget.TextView

class LoadAfterDiscountClick(private val activity: ActSendJobDetail) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        activity.presenter?.loadAfterDiscount(activity.getJobId())
    }
}
