/*
 * Pairs a view that receives WorkBidInfoBean with a presenter that requests it by jobApplyOrderId.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.WorkBidInfoBean

interface SubmitBidViewContract {

    interface BidView : LoadableView {
        fun showBidInfo(result: WorkBidInfoBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadBidInfo(jobApplyOrderId: Int)
    }
}
