/*
 * Pairs a view that receives one PayableRecordDetailRespBean with a presenter that loads it by
 * integer id; here the view interface is named View.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PayableRecordDetailRespBean

/**
 * Describe：支付记录详情 Contract
 */
interface PayableRecordDetailContract {

    interface View : LoadableView {
        fun onRecordDetailLoaded(result : PayableRecordDetailRespBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadRecordDetail(id: Int)
    }
}
