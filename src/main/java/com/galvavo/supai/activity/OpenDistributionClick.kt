/*
 * Click handler that opens ActDistributionOne with the activity's job id under the "id" extra.
 */
package com.galvavo.supai.activity

import android.widget.TextView

import org.jetbrains.anko.startActivity

class OpenDistributionClick(private val activity: ActSendJobDetail) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        activity.startActivity<ActDistributionOne>("id" to activity.getJobId())
    }
}
