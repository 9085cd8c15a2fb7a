/*
 * Declares the service-report screen's view callbacks and the abstract presenter requests behind
 * them: default and existing report info, contract, government check, work-log times, loading and
 * assigning engineers, and submitting the report with attached files. Job ids are Int everywhere
 * except loadReportInfo, which takes jobId as a String.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.EngineerReportInfoRespBean
import com.galvavo.supai.model.GetContractBean
import com.galvavo.supai.model.UsercheckGovBean
import com.galvavo.supai.model.WorkLogDefaultTimeRespBean
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * 服务报告
 */
interface NewEngineerSubmitServiceReportContract {

    interface View2 : BaseView {
        fun showDefaultReportInfo(result: EngineerReportInfoRespBean.DataBean)
        fun showContract(data: GetContractBean)
        fun showToken(token: String)
        fun showReportInfo(result: EngineerReportInfoRespBean.DataBean)
        fun showGovernmentCheck(it: UsercheckGovBean)
        /**
         * Carries the same currentPosition parameter that loadWorkLogTime receives.
         */
        fun showWorkLogTime(respBean: WorkLogDefaultTimeRespBean.DataBean, currentPosition: Int)
        fun onEngineersLoaded()
        fun onSubmitSuccess()
        fun onSubmitResult(data: Boolean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadDefaults()
        abstract fun loadContract()
        abstract fun verifyToken(token: String)
        abstract fun loadReportInfo(useroperation: String, jobId: String)
        abstract fun checkGovernment()
        abstract fun loadWorkLogTime(jobId: Int, date: String, currentPosition: Int)
        abstract fun loadEngineers(jobId: Int, pickJobSence: Int, userId: Int, isRefresh: Boolean)
        abstract fun assignEngineers(jobId: Int, userIds: ArrayList<Int>, opType: Int)
        /**
         * params is a LinkedHashMap, so its entries keep insertion order, and its values may be
         * null.
         */
        abstract fun submitReport(params: LinkedHashMap<String, Any?>, docFileArray: ArrayList<CommonFileSelectBean>)

    }

}
