/*
 * Forwards the four ratings and the message from the comment dialog to the presenter's
 * submitEvaluation. It adds the job number and the current user code from UserRoles.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.UserRoles

internal class SubmitCommentListener(
    private val party: ActWorkDetailSendParty,
    private val respData: WorkDetailSendRespBean.DataBean,
) {
    fun submitComment(
        satisfiedProgressSpeed: Int, quality: Int, precision: Int, recommendLevel: Int, mes: String
    ) {
        // Does nothing if presenter is null.
        party.presenter?.submitEvaluation(
            respData.jobNo,
            UserRoles.getUserCode(),
            satisfiedProgressSpeed,
            quality,
            precision,
            recommendLevel,
            mes
        )
    }
}
