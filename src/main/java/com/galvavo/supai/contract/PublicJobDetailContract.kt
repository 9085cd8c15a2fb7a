package com.galvavo.supai.contract

import com.galvavo.supai.model.ExamAuthInterViewPayBean
import com.galvavo.supai.model.PublicJobDetailBean

interface PublicJobDetailContract {
    /**
     * Detail failures reach showJobDetailError with a numeric result and a message.
     */
    interface View2 : BaseView {
        /** 职位详情请求结果提示 */
        fun showJobDetailError(result: Int, msg: String)

        /** 职位详情加载成功 */
        fun showJobDetail(result: PublicJobDetailBean)

        /** 考试认证信息加载成功 */
        fun showExamAuthInfo(result: ExamAuthInterViewPayBean)
    }

    /**
     * applyForJob, favoriteJob and cancelJobFavorite have no matching View2 callback in this
     * contract.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        /** 加载职位详情 */
        abstract fun loadJobDetail(jobId: Int)

        /** 加载考试认证信息 */
        abstract fun loadExamAuthInfo(jobId: Int)

        /** 抢单 */
        abstract fun applyForJob(jobId: Int)

        /** 收藏职位 */
        abstract fun favoriteJob(jobId: Int)

        /** 取消收藏职位 */
        abstract fun cancelJobFavorite(jobId: Int)
    }
}
