/*
 * Pairs a coupon view that displays coupon tags with a presenter that loads coupons without
 * arguments.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CouponTagBean

interface CouponContract {

    interface CouponView : LoadableView {

        fun showCouponTags(result: List<CouponTagBean>)
    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadCoupons()
    }
}
