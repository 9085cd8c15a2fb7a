/*
 * Declares the service report screen contract, in which the presenter loads, assigns users to and
 * submits a job's report by job id, and the view shows report data, success or a message.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AppJobReportInfoRespBean

interface NewSubmitServiceReportContract {

    interface NewSubmitServiceReportView : BaseView {

        fun showReportInfo(result: AppJobReportInfoRespBean.DataBean)

        fun onSubmitSuccess()

        fun showToast(msg: String?)

    }

    abstract class  Presenter<V> : BasePresenter<V>() {

        abstract fun loadJobReport(jobId:Int)

        abstract fun assignUsers(jobId:Int,userIds: ArrayList<Int>, opType:Int)

        abstract fun submitReport(jobId:Int,pickJobSence: Int)
    }

}
