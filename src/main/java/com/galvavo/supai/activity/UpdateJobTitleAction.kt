/*
 * Asks the presenter to update the job title, sending an empty string when job or jobTitle is
 * null.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailSendRespBean

internal class UpdateJobTitleAction(
    private val party: ActWorkDetailSendParty,
    private val respData: WorkDetailSendRespBean.DataBean,
) : () -> Unit {
    override fun invoke() {
        party.presenter?.updateJobTitle(party.getJobId(), respData.job?.jobTitle ?: "")
    }
}
