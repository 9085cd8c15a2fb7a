/*
 * The presenter submits a report for one message id, and the view is told when the report
 * succeeds.
 */
package com.galvavo.supai.contract

interface ChatMsgReportContract {

    abstract class Presenter<T> : BasePresenter<T>(){
        abstract fun submitReport(msgId: String)
    }

    interface ChatMsgReportView : LoadableView {
        fun onReportSuccess()
    }

}
