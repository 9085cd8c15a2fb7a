/*
 * Declares the engineer work log contract: the presenter loads a job's engineers, default log info
 * and an existing log, then deletes or submits a log. The view receives the lists, the defaults
 * and callbacks on completion.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.EngineerDefaultLogInfoRespBean
import com.galvavo.supai.model.JobEngineerRespBean
import com.galvavo.supai.model.WorkLogDefaultTimeRespBean

interface AddEngineerLogContract {

    interface AddEngineerLogView : LoadableView {
        fun showEmptyEngineers()
        fun showJobEngineers(data: List<JobEngineerRespBean.DataBean>)
        /**
         * respData is nullable, so the view must handle a missing default.
         */
        fun showDefaultLogInfo(respData: EngineerDefaultLogInfoRespBean.DataBean?)
        /**
         * currentPosition has the same name and type as the parameter loadDefaultLogInfo takes.
         */
        fun showDefaultWorkTime(respBean: WorkLogDefaultTimeRespBean.DataBean, currentPosition: Int)
        fun showLogSubmitted()
        fun showSaveSuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadJobEngineers(jobId: Int)
        abstract fun deleteEngineerLog(jobId: Int, userId: Int)
        abstract fun loadDefaultLogInfo(jobId: Int, date: String, currentPosition: Int)
        abstract fun loadEngineerLog(jobId: Int, userId: Int, pickJobSence: Int)
        /**
         * params is an insertion-ordered map of untyped values, while the two file lists are
         * passed separately.
         */
        abstract fun submitEngineerLog(params: LinkedHashMap<String, Any>,
                serviceListData: ArrayList<CommonFileSelectBean>,
                supplementDocData: ArrayList<CommonFileSelectBean>)
    }
}
