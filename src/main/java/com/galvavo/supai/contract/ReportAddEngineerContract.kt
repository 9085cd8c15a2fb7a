/*
 * Declares view callbacks for a completed report update and a list of assigned engineers, with an
 * abstract presenter to load and update them.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AssignEngineerBean

interface ReportAddEngineerContract {
    interface View2 :LoadableView{
        fun onReportAdded()
        fun onEngineersLoaded(result: List<AssignEngineerBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadAssignedEngineers(jobId: Int)
        abstract fun updateEngineers(jobId: Int, userIds: ArrayList<Int>, opType: Int)
    }
}
