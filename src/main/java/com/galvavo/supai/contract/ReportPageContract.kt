/*
 * Declares view callbacks for a submitted report and loaded reasons, and an abstract presenter
 * that loads the reasons and submits one.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.OperationReasonRespBean

/**
 * 举报页
 */
interface ReportPageContract {
    interface View2 : LoadableView {
        fun onReportSubmitted()
        fun onReasonsLoaded(result: List<OperationReasonRespBean.DataBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadReportReasons()
        abstract fun submitReport(id: Int, type: Int, reasonId: Int, content: String)
    }
}
