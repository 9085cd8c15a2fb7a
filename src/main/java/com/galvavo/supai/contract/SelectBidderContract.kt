/*
 * Couples a bidder-list view callback with an abstract presenter that loads bidders by jobNo.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.base.SelectBidderBean

interface SelectBidderContract {
    interface View2 : LoadableView {
        /**
         * Implementations must handle a null list.
         */
        fun onBiddersLoaded(respData: ArrayList<SelectBidderBean>?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadBidders(jobNo: String)
    }
}
