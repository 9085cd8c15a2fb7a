/*
 * Pairs a view that receives one TabMsgCountBean with a presenter whose load call takes no
 * arguments.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.TabMsgCountBean

/**
 * Describe：支付咨询 Contract
 */
interface PayConsultContract {

    interface View2 : LoadableView {
        fun onMsgCountLoaded(result : TabMsgCountBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadMsgCount()
    }
}
