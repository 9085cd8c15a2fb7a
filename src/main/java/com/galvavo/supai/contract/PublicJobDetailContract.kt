package com.galvavo.supai.contract

import com.galvavo.supai.model.ExamAuthInterViewPayBean
import com.galvavo.supai.model.PublicJobDetailBean

interface PublicJobDetailContract {
    /**
     * The tender check reaches showTenderCheckResult with a numeric result and a message.
     */
    interface View2 : BaseView {
        /** 投标校验结果提示 */
        fun showTenderCheckResult(result: Int, msg: String)

        /** 职位详情加载成功 */
        fun showJobDetail(result: PublicJobDetailBean)

        /** 查看联系方式支付订单创建成功 */
        fun onPayOrderCreated(result: ExamAuthInterViewPayBean)
    }

    /**
     * addMemberRightsRecord and finishScoreTask have no matching View2 callback in this contract.
     */
    abstract class Presenter<V> : BasePresenter<V>() {
        /** 记录会员权益使用 */
        abstract fun addMemberRightsRecord(jobId: Int)

        /** 投标校验 */
        abstract fun validateTender(jobId: Int)

        /** 创建查看联系方式支付订单 */
        abstract fun createHandsetPayOrder(jobId: Int)

        /** 加载职位详情 */
        abstract fun loadJobDetail(jobId: Int)

        /** 分享后完成积分任务 */
        abstract fun finishScoreTask(jobId: Int)
    }
}
