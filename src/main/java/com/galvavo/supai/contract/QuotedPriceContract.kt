/*
 * Declares the quote contract around an apply order, covering quote detail, pay-info init data,
 * coupon-discounted amounts, cancelling the quote and agreeing to pay with an optional pay
 * password. Several callbacks carry a payId integer.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.PayInfoInitRespBean
import com.galvavo.supai.model.QuotedPriceBean

interface QuotedPriceContract {
    interface View2 : BaseView {
        /** 获取支付信息初始化数据成功 */
        fun showPayInfo(result: PayInfoInitRespBean, payId: Int)

        /** 报价详情加载成功 */
        fun showQuotedPrice(result: QuotedPriceBean)

        /** 优惠后金额加载成功 */
        fun showAfterDiscountAmount(result: AfterDiscountAmountBean)

        fun onQuoteCancelled()

        /** 获取到 payId */
        fun onPayIdReceived(payId: Int)

        /** 支付/同意结果 */
        fun onPayResult(payId: Int, msg: String?, payPwd: String?)
    }

    /**
     * agreePay's selectCouponId defaults to 0, and in Kotlin overriding implementations inherit
     * that default and cannot declare another.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        /** 取消报价 */
        abstract fun cancelQuote(applyOrderId: Int)

        /** 同意支付 */
        abstract fun agreePay(jobId: Int, payPwd: String?, selectCouponId: Int = 0)

        /** 优惠券报价计算 */
        abstract fun applyCoupon(couponId: Int, amount: String, orderId: Int)

        /** 获取支付信息初始化数据 */
        abstract fun loadPayInfo(applyOrderId: Int)

        /** 加载报价详情 */
        abstract fun loadQuotedPrice(applyOrderId: Int)

        /** 优惠券金额计算 */
        abstract fun loadDiscountAmount(couponId: Int, jobId: Int, applyOrderId: Int)
    }
}
