/*
 * Forwards four integers and a text from a rating form to the presenter as a score submission for
 * the given job number, tagged with the current user's code.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.UserRoles

internal class WorkOrderRemarkListener(
    private val activity: ActSendJobDetail,
    private val bean: WorkDetailSendRespBean.DataBean
) :
    (Int, Int, Int, Int, String) -> Unit {
    override fun invoke(
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Int,
        p5: String
    ) {
        activity.presenter?.submitScore(
            bean.jobNo,
            UserRoles.getUserCode(),
            p1,
            p2,
            p3,
            p4,
            p5
        )
    }

}
