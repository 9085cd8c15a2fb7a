/*
 * Pairs a view that shows receivable coupons, receive records and receive errors with an abstract
 * presenter that loads paged data and receives one coupon by id.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CouponListBean
import com.galvavo.supai.model.ListTradeRecordByUserRespLine

/**
 * 优惠券领取
 */
interface CouponReceiveContract {

    interface View2 : LoadableView {
        fun showReceivableCoupons(result: List<CouponListBean>)
        fun showReceiveRecords(result: List<ListTradeRecordByUserRespLine>)
        /**
         * The message is nullable, so a view must cope with a missing error text.
         */
        fun showReceiveError(msg: String?)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadReceivable(pageIndex: Int)
        abstract fun receiveCoupon(couponId: Int)
        abstract fun loadReceiveRecords(pageIndex: Int)
    }
}
