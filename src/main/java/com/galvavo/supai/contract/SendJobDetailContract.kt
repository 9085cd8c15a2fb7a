/*
 * Declares the largest of these contracts. Its view has callbacks for job detail, assigned users,
 * payment outcomes, deposit data and discount data. Its presenter has requests that mostly take a
 * job id or a job number. Several signatures line up: the clickItemPosition taken by
 * selectEngineer reappears in showAssignUsers, and payWithPassword's payId and nodeId reappear in
 * showPayResult. showJobDetail and showJobInfo take the same DataBean type. As in the other
 * contracts, the presenter extends BasePresenter<V> with V unbounded.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.model.InvitationReceiverBidBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.retrofit.PropsConfigResponse
import java.io.File

interface SendJobDetailContract {
    interface SendJobDetailView : BaseView {
        fun showJobDetail(result: WorkDetailSendRespBean.DataBean)
        /**
         * The error response is nullable, so an implementation must cope with null.
         */
        fun showRequestError(msg: PropsConfigResponse?)

        fun onDataLoaded()

        fun showJobId(msg: Int?)

        fun showFile(file: File)

        fun showAssignUsers(result: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>, clickItemPosition: Int)

        fun showJobInfo(result: WorkDetailSendRespBean.DataBean)
        fun showNotice(msg: String?)
        fun showTipMessage(msg: String?)
        fun showPaySuccess(payId: Int)
        fun showPayResult(payId: Int, isGoPay: Boolean, nodeId: Int)

        fun showInvitationBid(result: InvitationReceiverBidBean)
        fun showPayOrder(msg: CreateWorkPayOrderRespBean.DataBean?)
        fun showPayMessage(msg: String?)
        fun showPayPasswordResult(payId: Int, msg: String?, payPwd: String?)

        /**
         * Has exactly the same parameter list as showPayPasswordResult; only which method is
         * called tells failure from success.
         */
        fun showPayPasswordFailure(payId: Int, msg: String?, payPwd: String?)
        fun showDepositData(depositData: AdvanceDepositRespBean.DataDTO)

        fun onJobConfirmed()

        fun onJobClosed()

        fun onPayFinished()
        fun showDiscountAmount(result: AfterDiscountAmountBean)
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadDetail()
        abstract fun queryJobDetail(jobNo: String)
        abstract fun submitAttachments(jobId: Int, attachments: List<String>)
        /**
         * The four weights are named like the four scores of submitScore and travel alongside the
         * free-text feedback lines.
         */
        abstract fun submitJobFeedback(jobNo: String, jobId: Int, feedbackContent: List<String>,abilityCoefficientWeight: Int,
                          behaviorWeight: Int,qualityWeight: Int,spServiceCoefficientWeight: Int)
        abstract fun deleteJob(jobId: Int);
        abstract fun queryUserByCode(jobId: Int, sendUserCode: String);


        abstract fun modifyJobTitle(jobId: Int, jobTitle: String);
        abstract fun confirmJob(jobId: Int);
        abstract fun closeJob(jobId: Int);
        /**
         * Identifies the engineer together with the picking company and user ids.
         */
        abstract fun selectEngineer(jobId: Int, selectEngineerId: Int, pickJobCompanyId: Int, pickJobUserId: Int, clickItemPosition: Int)
        /**
         * @param payId 工单支付id
         * @param pwd 支付密码
         */
        abstract fun payWithPassword(payId: Int, nodeId: Int, pwd: String)

        /**
         * 支付意向金
         * @param couponId 优惠券id
         */
        abstract fun payDeposit(amount: String, jobId: Int, couponId: Int, nodeId: Int, price: Int)
        abstract fun queryOrderStatus(obId: String, translated_title: String, mPayWaySelect: Int)

        /**
         * 刷新工单
         */
        abstract fun refreshJob(jobId: Int)
        abstract fun createPayOrder(amount: String, jobId: Int, couponId: Int)
        abstract fun loadAssignUsers(jobId: Int);
        /**
         * @param couponId                    优惠券id
         * @param jobId                       工单id
         * @param isPayNewB2bProjectTailAmount 支付尾款接口
         */
        abstract fun payTailAmount(couponId: Int, jobId: Int, isPayNewB2bProjectTailAmount: Boolean)

        abstract fun submitScore(jobNo: String, userCode: String, abilityScore: Int, behaviorScore: Int, qualityScore: Int, spServiceScore: Int, remak: String)
        /**
         * payPwd is nullable here, as it is in payJobAmount.
         */
        abstract fun verifyAndPay(jobId: Int, payPwd: String?)
        /**
         * selectCouponId defaults to 0. Kotlin applies a default declared on an abstract function
         * to every override and forbids overrides from declaring their own, so callers that omit
         * the argument always pass 0.
         */
        abstract fun payJobAmount(jobId: Int, payPwd: String?, selectCouponId: Int = 0)
        abstract fun loadAfterDiscount(jobId: Int)
    }
}
