/*
 * Pairs a view that receives a list of PayableRecordListBean with a presenter that loads records
 * page by page.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.PayableRecordListBean

/**
 * Describe：支付记录列表 Contract
 */
interface PayableRecordListContract {

    interface View2 : LoadableView {
        fun onRecordListLoaded(result : List<PayableRecordListBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        /**
         * Paging state is passed in on each call; the contract itself holds none.
         */
        abstract fun loadRecordList(isFirst: Boolean, pageIndex: Int)
    }
}
