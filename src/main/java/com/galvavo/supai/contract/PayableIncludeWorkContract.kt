/*
 * Pairs a view that receives a list of PayableIncludeWorkBean with a presenter that loads it for
 * one integer id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PayableIncludeWorkBean

/**
 * Describe：应付包含的工单 Contract
 */
interface PayableIncludeWorkContract {

    interface View2 : LoadableView {
        fun onIncludeWorkLoaded(result : List<PayableIncludeWorkBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadIncludeWork(id: Int)
    }
}
