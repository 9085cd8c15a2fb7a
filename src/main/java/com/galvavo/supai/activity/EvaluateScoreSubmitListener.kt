/*
 * Receives the four scores and the text from the comment dialog and forwards them to the
 * presenter's submitScore, together with the job number and the current user prefix.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.utils.UserRoles

class EvaluateScoreSubmitListener(
    private val activity: ActSendJobDetail,
    private val result: WorkDetailSendRespBean.DataBean
) : Function5<Int, Int, Int, Int, String, Unit> {

    override fun invoke(score1: Int, score2: Int, score3: Int, score4: Int, content: String) {
        // Without a presenter the submission is dropped silently.
        val presenter = activity.presenter ?: return
        val jobNo: String = result.jobNo
        val userCode: String = UserRoles.getUserPrefix()
        presenter.submitScore(
            jobNo, userCode, score1, score2, score3, score4, content
        )
    }
}
