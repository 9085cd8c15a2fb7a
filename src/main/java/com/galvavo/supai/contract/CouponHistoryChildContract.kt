/*
 * Pairs a coupon history view with a presenter that loads one page of history, selected by type
 * and page index.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CouponListBean

interface CouponHistoryChildContract {

    interface CouponHistoryChildView : LoadableView {

        fun showCouponHistory(result: List<CouponListBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadCouponHistory(type: Int, pageIndex: Int)
    }
}
