/*
 * Pairs a view that has three callbacks with a presenter that declares three abstract requests for
 * VIP info, payment and order creation.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CreateMemberApplyOrderBean
import com.galvavo.supai.model.SpVipCenterBean
import com.galvavo.supai.model.SpVipCenterInfoBean

interface SpVipCenterContract {

    interface VipCenterView : LoadableView {
        fun showVipInfo(result: SpVipCenterInfoBean)
        /**
         * The sign string arrives as a bare String rather than wrapped in a bean like the other
         * callbacks.
         */
        fun startAlipayPay(signStr: String)
        /**
         * Receives the same SpVipCenterBean type that createOrder takes, alongside the
         * created order.
         */
        fun onCreateOrderSuccess(result: CreateMemberApplyOrderBean,selectBean: SpVipCenterBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun getVipInfo()
        /**
         * Takes only an integer id, not the selected SpVipCenterBean that createOrder needs.
         */
        abstract fun aliPay(payId: Int)
        abstract fun createOrder(id: Int,selectBean: SpVipCenterBean)
    }

}
