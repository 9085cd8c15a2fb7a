/*
 * Declares a view that receives the DataBean of EngineerDefaultLogInfoRespBean, which may be null,
 * and a presenter that loads it by job id, user id and pickJobSence.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.EngineerDefaultLogInfoRespBean

interface EngineerLogContract {

    interface View2 : LoadableView {
        fun showLogInfo(respData: EngineerDefaultLogInfoRespBean.DataBean?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadLogInfo(jobId: Int, userId: Int, pickJobSence: Int)
    }
}
