/*
 * Click handler that opens ActBidderList with the result's jobId under the "jobId" extra. It takes
 * the id from the loaded result, not from the activity.
 */
package com.galvavo.supai.activity

import android.widget.TextView

import com.galvavo.supai.model.WorkDetailSendRespBean

import org.jetbrains.anko.startActivity

class OpenBidderListClick(
    private val activity: ActSendJobDetail,
    private val result: WorkDetailSendRespBean.DataBean
) : Function1<TextView, Unit> {

    override fun invoke(view: TextView) {
        activity.startActivity<ActBidderList>("jobId" to result.jobId)
    }
}
