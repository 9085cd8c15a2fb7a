/*
 * Declares a service-plan contract covering an engineer lookup by phone, confirming a plan and two
 * ways to pay. Its view receives a phone string, map results for stations and engineers, bid info,
 * a pay id and discount data.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.MapEngineerResBean
import com.galvavo.supai.model.MapServiceStationResBean
import com.galvavo.supai.model.WorkBidInfoBean

interface ServicePlanContract {
    interface ServicePlanView : BaseView {
        fun showResultPhone(resultPhone: String)

        /**
         * Both map callbacks take a nullable DataBean, so the view must handle a missing result.
         */
        fun showServiceStation(respData: MapServiceStationResBean.DataBean?)

        fun showEngineer(respData: MapEngineerResBean.DataBean?)

        fun showBidInfo(result: WorkBidInfoBean)

        /**
         * @param payId 工单支付id
         */
        fun onPayIdReceived(payId: Int)
        fun showDiscountAmount(result: AfterDiscountAmountBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun queryEngineerByPhone(phone: String)
        abstract fun confirmPlan(couponId: Int, jobId: Int, applyOrderId: Int)

        /**
         * amount is a String rather than a number, so the caller supplies it already formatted.
         */
        abstract fun payServiceFee(couponId: Int, amount: String, orderId: Int)
        abstract fun payByAccount(jobApplyOrderId: Int, accountId: Int, accountType: Int)
    }
}
