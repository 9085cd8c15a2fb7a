package com.galvavo.supai.contract

import com.galvavo.supai.model.CreateMemberApplyOrderBean
import com.galvavo.supai.model.SpVipCenterBean
import com.galvavo.supai.model.SpVipCenterInfoBean

interface SpVipCenterContract {

    interface VipCenterView : LoadableView {
        fun showVipInfo(result: SpVipCenterInfoBean)
        /**
         * The sign value arrives as a plain String rather than a typed object.
         */
        fun showSignString(signStr: String)
        /**
         * Receives the same SpVipCenterBean type that createApplyOrder takes, alongside the
         * created order.
         */
        fun showApplyOrder(result: CreateMemberApplyOrderBean,selectBean: SpVipCenterBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadVipInfo()
        abstract fun loadPayParams(payId: Int)
        abstract fun createApplyOrder(id: Int,selectBean: SpVipCenterBean)
    }

}
