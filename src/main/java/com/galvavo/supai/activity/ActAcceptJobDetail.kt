package com.galvavo.supai.activity

import android.widget.TextView
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.UserInfoUtils
import org.jetbrains.anko.startActivity

class ActAcceptJobDetail {
    internal class ReportTypedAltAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {
        override fun invoke(p1: TextView) {
            // Unlike the sibling actions, both branches read jobStatusInfo and default to 0, so
            // "type" is never null here.
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else {
                // read but not used; the type still comes from the job status
                result.appJobAmountTab?.jobApplyOrder?.pickJobSence
                result.jobStatusInfo?.pickJobSence ?: 0
            }
            activity.startActivity<ActNewEngineerSubmitServiceReport>(
                "from" to 1,
                "id" to activity.jobId,
                "type" to type,
                "user_id" to UserInfoUtils.getUserId(),
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    internal class ReportTypedAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {
        override fun invoke(p1: TextView) {
            // Only a platform-5 project job takes the job-status scene, defaulting to 0; otherwise
            // the apply-order scene is passed and may be null.
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else result.appJobAmountTab?.jobApplyOrder?.pickJobSence
            activity.startActivity<ActNewEngineerSubmitServiceReport>(
                "from" to 1,
                "id" to activity.jobId,
                "type" to type,
                "user_id" to UserInfoUtils.getUserId(),
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    internal class EmptyTextViewAction: (TextView) -> Unit {

        companion object {
            /**
             * Stateless, so one shared instance serves every use; invoking it does nothing.
             */
            val instance = EmptyTextViewAction()
        }

        override fun invoke(p1: TextView) {

        }
    }

    internal class BlankTextViewAction: (TextView) -> Unit {

        companion object {
            val instance = BlankTextViewAction()
        }

        override fun invoke(p1: TextView) {

        }
    }

    internal class ReportEngineerAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {
        override fun invoke(p1: TextView) {
            // Same rule as ReportTypedAction: the apply-order scene may be null, so "type" can be
            // null.
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else result.appJobAmountTab?.jobApplyOrder?.pickJobSence
            activity.startActivity<ActNewEngineerSubmitServiceReport>(
                "from" to 1,
                "id" to activity.jobId,
                "type" to type,
                "user_id" to UserInfoUtils.getUserId(),
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    internal class SubmitReportAction(private val result: AcceptJobDetailBean, private val activity: ActAcceptJobDetail): (TextView) -> Unit {

        override fun invoke(p1: TextView) {
            val type = if (result.jobStatusInfo?.jobPlatform == 5 && result.jobStatusInfo?.isIsProjectJob == true) result.jobStatusInfo?.pickJobSence ?: 0 else result.appJobAmountTab?.jobApplyOrder?.pickJobSence
            // This screen gets no "from" or "user_id" extras, unlike the engineer report screen.
            activity.startActivity<ActNewSubmitServiceReport>(
                "id" to activity.jobId,
                "type" to type,
                "object" to result.jobStatusInfo?.jobPlatform,
                "FLAG" to result.jobDetailTab?.isIsProjectJob
            )
        }
    }

    internal class SubmitByRequestAction(private val reqCode: Int, private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            // reqCode 1 submits the service sheet with the fixed argument 6; any other value saves
            // the sheet files. Nothing is called while presenter is null.
            if (1 == reqCode) {
                activity.presenter?.submitServiceSheet(
                    6,
                    activity.jobId,
                    activity.reportTemplateList
                )
            } else {
                // Throws NullPointerException when reportTemplateList is null.
                activity.presenter?.saveServiceSheetFiles(activity.reportTemplateList!!)
            }
        }
    }

    internal class UpdateJobTitleAction(private val activity: ActAcceptJobDetail, private val result: AcceptJobDetailBean): ()-> Unit {

        override fun invoke() {
            activity.presenter?.updateJobTitle(activity.jobId, result.jobDetailTab.jobTitle)
        }
    }

    internal class ConfirmJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            // Accepts with argument 2 only when the template list is non-null and non-empty;
            // otherwise the action does nothing.
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }

    internal class RetryJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            // Same guard and call as ConfirmJobAction.
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }

    internal class CancelJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            // Same guard and call as ConfirmJobAction.
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }

    internal class ResendJobAction(private val activity: ActAcceptJobDetail): ()-> Unit {
        override fun invoke() {
            // Same guard and call as ConfirmJobAction.
            if (!CollectionUtil.isCollectionEmpty(activity.reportTemplateList)) {
                activity.presenter?.acceptJob(activity.jobId, 2)
            }
        }
    }
}
