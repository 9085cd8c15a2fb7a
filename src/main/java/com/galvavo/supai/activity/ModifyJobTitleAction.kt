/*
 * Calls the presenter's modifyJobTitle with the job id and the current title, sending an empty
 * title when the job or its title is null.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailSendRespBean

class ModifyJobTitleAction(
    private val activity: ActSendJobDetail,
    private val result: WorkDetailSendRespBean.DataBean
) : Function0<Unit> {

    override fun invoke() {
        activity.presenter?.modifyJobTitle(activity.getJobId(), result.job?.jobTitle ?: "")
    }
}
