/*
 * Pairs a bid-form view with a presenter that loads initial parameters for a job and address, then
 * submits a new bid or updates an existing one.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.BidInitParamsRespBean
import com.galvavo.supai.model.CommonFileSelectBean

interface SubmitBidContract {

    interface SubmitBidView : LoadableView {
        /**
         * The DataBean is nullable, so implementations must handle a missing payload.
         */
        fun getBidInitParamsSuccess(data: BidInitParamsRespBean.DataBean?)
        fun submitBidSuccess()
        fun refreshAndFinish()
        fun showTipDialog(msg: String)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadBidInitParams(jobId: Int, selectAddressId: Int)
        /**
         * Coordinates, day count and the three prices are passed as Strings, not numbers.
         */
        abstract fun submitBid(jobId: Int, content: String, fileData: ArrayList<CommonFileSelectBean>, address: String, lat: String, lng: String, dayCount: String, servicePrice: String, trafficPrice: String, stayPrice: String, provinceId: Int, cityId: Int)
        /**
         * Takes the same arguments as submitBid, except that the first is a jobApplyOrderId
         * instead of a jobId.
         */
        abstract fun updateBid(jobApplyOrderId: Int, content: String, fileData: ArrayList<CommonFileSelectBean>, address: String, lat: String, lng: String, dayCount: String, servicePrice: String, trafficPrice: String, stayPrice: String, provinceId: Int, cityId: Int)
    }
}
