/*
 * Declares bid and apply submission: the presenter loads bid defaults, address info, an apply
 * order and a quote, and submits either a bid for a job or an apply order. The view receives info
 * beans, a resume completeness percent and messages.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.BidDefaultInfoBean
import com.galvavo.supai.model.BidLocationBean
import com.galvavo.supai.model.QuotedPriceBean
import com.galvavo.supai.model.SubmitBidInfoBean

interface NewSubmitBidContract {

    interface View2 : BaseView {

        fun showSubmitInfo(result: SubmitBidInfoBean)
        // 加载竞价默认信息
        fun showBidDefaults(result: BidDefaultInfoBean)
        // 加载地址默认信息
        fun showAddressDefaults(result: BidDefaultInfoBean)
        // 加载报价单价
        fun showQuote(result: QuotedPriceBean)

        /**
         * 获取简历完整度
         */
        fun showResumePercent(resumeFinishPercent: String)

        fun showSubmitMessage(msg: String)

        /**
         * Unlike showSubmitMessage, the message here may be null.
         */
        fun showBidMessage(msg: String?)

    }

    abstract class Presenter<V> : BasePresenter<V>() {

        abstract fun loadBidDefaults(jobId: Int, selectAddressId: Int)
        abstract fun loadAddressInfo(jobId: Int, selectAddressId: Int, cityName: String, address: String, lat: String, lng: String)
        abstract fun loadApplyOrder(applyOrderId: Int)
        abstract fun loadQuote()
        /**
         * The amounts and workDate are strings; location is optional and may be null.
         */
        abstract fun submitBid(jobId: Int, addressId: Int, workDate: String, serviceAmount: String, trafficAmount: String, stayAmount: String, location: BidLocationBean?)
        /**
         * Takes the address as province and city ids plus coordinates, instead of an address id
         * and a location bean.
         */
        abstract fun submitApply(applyOrderId: Int, provinceId: Int, cityId: Int, address: String, lng: String, lat: String, workDate: String, serviceAmount: String, trafficAmount: String, stayAmount: String)

    }

}
