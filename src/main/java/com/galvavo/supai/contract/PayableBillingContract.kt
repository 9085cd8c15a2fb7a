/*
 * Pairs a view with three billing callbacks with a presenter that has two submit calls, both
 * taking job and node ID lists, one of them with an extra parameter map.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.ApplyPayableInvoiceBean

/**
 * Describe：应付开票 Contract
 */
interface PayableBillingContract {

    // region View 接口

    interface View2 : LoadableView {
        fun onBillingRequested()
        fun onInvoiceApplied(result : ApplyPayableInvoiceBean)
        fun onBillingFinished()
    }

    // endregion

    // region Presenter 抽象类

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun submitBilling(jobIds: ArrayList<Int>, nodeIds: ArrayList<Int>)
        /**
         * LinkedHashMap keeps the parameters in the order they were inserted.
         */
        abstract fun submitBillingWithParams(params: LinkedHashMap<String, Any>, jobIds: ArrayList<Int>, nodeIds: ArrayList<Int>)
    }

    // endregion
}
