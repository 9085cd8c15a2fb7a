/*
 * Declares the contract for the bidder list, where the presenter loads the bidders for a job id
 * and the view shows them as a list.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.BidderListBean

/**
 * Context: Application
 * Responsibility: 竞标列表
 */
interface BidderListContract {
    interface View2 : LoadableView {
        /**
         * 展示竞标列表
         */
        fun showBidders(result: List<BidderListBean>)
    }

    /**
     * The type parameter named View has no bound, so any view type can be used.
     */
    abstract class Presenter<View> : BasePresenter<View>() {
        /**
         * 加载竞标人列表
         */
        abstract fun loadBidders(jobId: Int)
    }
}
