/*
 * Declares the job recommendation contract, covering home tabs, the recommended job, a paged
 * engineer recommendation list, props config, apply reasons, cancelling a recommendation,
 * recommending chosen engineers and paying for a recommend order. View2 also has no-argument
 * signals for no more data, refresh done and reason submitted.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.model.HomeTabBean
import com.galvavo.supai.model.OperationReasonRespBean
import com.galvavo.supai.model.RecommendBean
import com.galvavo.supai.retrofit.PropsConfigResponse

interface RecommendContract {
    interface View2 : BaseView {
        /** 职位首页初始化成功 */
        fun showHomeTabs(result: HomeTabBean)

        /** 申请理由列表加载成功 */
        fun showReasons(result: ArrayList<OperationReasonRespBean.DataBean>)

        /** 推荐列表加载成功 */
        fun showRecommendBeans(result: ArrayList<RecommendBean>)

        /** 取消推荐成功 */
        fun onRecommendCancelled()

        /** 配置加载成功 */
        fun showPropsConfig(result: PropsConfigResponse)

        /** 加载推荐订单成功 */
        fun showPayOrder(result: CreateWorkPayOrderRespBean.DataBean)

        /**
         * Uses the same CreateWorkPayOrderRespBean.DataBean type as showPayOrder, so both an order
         * and its detail share one shape.
         */
        fun showPayOrderDetail(result: CreateWorkPayOrderRespBean.DataBean)

        /**
         * onNoMoreData and onRefreshDone take no arguments, so the paging position stays with
         * whatever pageIndex the caller passed to loadRecommendList.
         */
        fun onNoMoreData()

        fun onRefreshDone()

        /** 推荐职位加载成功 */
        fun showRecommendJob(result: HomeTabBean.RecommendJobInfoBean)

        /**
         * Takes no argument, so the caller must know which jobId, reasonId and engineerId it sent
         * to submitRecommendReason.
         */
        fun onReasonSubmitted()
    }

    /**
     * loadRecommendList pages by jobId and pageIndex, while loadReasons takes no arguments.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        /** 加载工程师推荐列表 */
        abstract fun loadRecommendList(jobId: Int, pageIndex: Int)

        /** 加载配置 */
        abstract fun loadPropsConfig()

        /** 取消推荐 */
        abstract fun cancelRecommend(jobId: Int)

        /** 加载推荐职位 */
        abstract fun loadRecommendJob()

        /** 加载申请理由列表 */
        abstract fun loadReasons()

        /** 提交推荐申请理由 */
        abstract fun submitRecommendReason(jobId: Int, reasonId: Int, reasonStr: String, engineerId: Int, sortNum: Int)

        /** 加载首页 tab 列表与推荐职位 */
        abstract fun loadHomeTabs()

        /**
         * Engineer ids are passed as strings in a mutable list, while jobId is an Int.
         */
        abstract fun recommendEngineers(jobId: Int, engineerIds: MutableList<String>)

        /**
         * The amount is a String rather than a number type, like applyCoupon's amount in the quote
         * contract.
         */
        abstract fun payRecommendOrder(amount: String, jobId: Int)
    }
}
