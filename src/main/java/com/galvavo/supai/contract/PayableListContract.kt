/*
 * Pairs a view that receives a list of PayableListBean with a presenter whose load call takes no
 * arguments.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PayableListBean

/**
 * Describe：应付列表 Contract
 */
interface PayableListContract {

    interface View2 : LoadableView {
        fun onPayableListLoaded(result : List<PayableListBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadPayableList()
    }
}
