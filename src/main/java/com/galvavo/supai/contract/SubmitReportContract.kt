/*
 * Pairs a report view with a presenter that loads job-site info by job and progress ids and then
 * submits the report.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.LeaveConfirmInfoRespBean

interface SubmitReportContract {

    interface SubmitReportView : LoadableView {
        fun onSubmitSuccess(msg1: Int, msg: String?)
        fun showJobSiteInfo(result: LeaveConfirmInfoRespBean.JobSiteInfoBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadJobSiteInfo(jobId: Int, progressId: Int)
        /**
         * Takes three separate file lists plus a LinkedHashMap of the other form fields, which
         * keeps them in insertion order.
         */
        abstract fun submitReport(
            proList: List<CommonFileSelectBean>,
            liveFiles: List<CommonFileSelectBean>,
            signFiles: List<CommonFileSelectBean>,
            params: LinkedHashMap<String, Any>
        )
    }
}
