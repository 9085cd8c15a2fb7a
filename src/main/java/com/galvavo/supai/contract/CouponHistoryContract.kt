/*
 * Declares a coupon history view and presenter pair that adds no members of its own.
 */
package com.galvavo.supai.contract

interface CouponHistoryContract {

    interface CouponHistoryView : LoadableView

    abstract class Presenter<V> : BasePresenter<V>()
}
