/*
 * Click handler that opens ActNewEngineerSubmitServiceReport for the current job, choosing the
 * pick scene by platform and project flag and adding the user id and job platform as extras.
 */
package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.utils.UserInfoUtils
import org.jetbrains.anko.startActivity

internal class EngineerReportClick(
        private val result: AcceptJobDetailBean,
        private val detail: ActAcceptJobDetail
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // Project jobs on platform 5 take the scene from the status info, all others from the apply order
        val pickJobSence : Int?
        pickJobSence = if (result.jobStatusInfo != null && result.jobStatusInfo.jobPlatform == 5 && result.jobStatusInfo.isIsProjectJob) {
            if (result.jobStatusInfo != null) result.jobStatusInfo.pickJobSence else 0
        } else {
            // For example, platform 5 with the project flag set reads jobStatusInfo; other
            // platforms read the apply order, giving null when the amount tab or order is missing.
            result.appJobAmountTab?.jobApplyOrder?.pickJobSence
        }
        detail.startActivity<ActNewEngineerSubmitServiceReport>(
                "from" to 1,
                "id" to detail.getJobId(),
                "type" to pickJobSence,// 接单方式
                "user_id" to UserInfoUtils.getUserId(),// 用户id
                "object" to result.jobStatusInfo?.jobPlatform,// 工单平台
                "FLAG" to result.jobDetailTab?.isIsProjectJob
        )
    }
}
