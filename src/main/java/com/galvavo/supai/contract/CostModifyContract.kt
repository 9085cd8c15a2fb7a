/*
 * Pairs a cost modify view, told only of success, with a presenter that submits a job and user's
 * cost change: a type, a string amount, a remark and files.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CommonFileSelectBean

interface CostModifyContract {

    interface CostModifyView : LoadableView {

        fun onModifySuccess()
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun submitCostModify(jobId: Int, userId: Int, costType: Int, amount: String, remark: String, files: ArrayList<CommonFileSelectBean>)
    }
}
