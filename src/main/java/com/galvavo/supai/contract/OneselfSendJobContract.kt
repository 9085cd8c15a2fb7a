/*
 * Declares the contract for listing self-sent jobs page by page.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.WorkListSendNewChildBean

interface OneselfSendJobContract {

    interface OneselfSendJobView : BaseView {

        /**
         * The list is nullable, so implementations must handle null as well as empty.
         */
        fun showSendJobs(result: List<WorkListSendNewChildBean>?)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadSendJobs(pageIndex:Int)

    }

}
