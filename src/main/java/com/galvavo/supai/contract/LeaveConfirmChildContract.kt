/*
 * Pairs a presenter and view for a child leave-confirmation form. The form is submitted as an
 * ordered map, and a loaded record is keyed by job and progress ids.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.LeaveConfirmInfoRespBean

import java.util.LinkedHashMap

interface LeaveConfirmChildContract {
    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * A LinkedHashMap keeps entries in the order they were inserted.
         */
        abstract fun submitChildForm(params: LinkedHashMap<String, Any>)
        abstract fun loadChildInfo(jobId: Int, progressId: Int)
    }

    interface LeaveConfirmChildView : LoadableView {
        fun onSubmitSuccess()
        fun showChildInfo(info: LeaveConfirmInfoRespBean.DataBean)
    }
}
