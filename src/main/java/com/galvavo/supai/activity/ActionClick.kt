/*
 * Handles a TextView click on the job detail screen: it logs analytics event 10070, then queries
 * the user through the presenter.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.UserRoles

internal class ActionClick(private val activity: ActSendJobDetail) :
    (TextView) -> Unit {
    override fun invoke(view: TextView) {
        AnalyticsUtils.reportEventWithParams(
            10070,
            AnalyticsUtils.getBaseParams()
        )
        // Skipped silently when the presenter is null.
        activity.presenter?.queryUserByCode(
            activity.getJobId(),
            UserRoles.getUserCode()
        )
    }

}
