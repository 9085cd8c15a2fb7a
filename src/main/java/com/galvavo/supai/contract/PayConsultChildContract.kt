/*
 * Pairs a view that receives a list of PayConsultChildBean with a presenter whose only request
 * takes a boolean isReceive flag.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PayConsultChildBean

/**
 * Describe：支付咨询子列表 Contract
 */
interface PayConsultChildContract {

    interface View2 : LoadableView {
        fun onChildrenLoaded(result : List<PayConsultChildBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadChildren(isReceive: Boolean)
    }
}
