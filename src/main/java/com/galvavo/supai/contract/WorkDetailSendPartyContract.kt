/*
 * Declares the contract between a job detail screen for the sending party and its presenter. The
 * presenter loads a job by id or job number, assigns an engineer, renames the job, pays or
 * confirms payment, prices a coupon and submits an evaluation, and the view declares matching show
 * methods for the results. onPayComplete, onPayCancel and showPayAfterSuccess have empty defaults,
 * so a view need not implement them.
 */
package com.galvavo.supai.contract

import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import java.io.File

interface WorkDetailSendPartyContract {
    interface WorkDetailSendPartyView : BaseView {
        fun showWorkDetailData(respData: WorkDetailSendRespBean.DataBean)
        fun showPhoneResult(resultPhone: String)
        fun showAssignUserList(result: List<WorkDetailSendRespBean.DataBean.AssignUserListBean>)
        fun showSubmitMessage()
        fun showConfirmSuccess(msg: String?)
        fun showCancelMessage(msg: String?)
        fun showPayMessage(msg: String?)
        fun showPayResult(payId: Int, msg: String?, payPwd: String?)
        fun showAfterDiscountAmount(result: AfterDiscountAmountBean)
        fun showUploadedFile(file: File)
        fun showPayId(payId: Int)
        fun onPayComplete() {}
        fun onPayCancel() {}
        fun showNoPayNeeded()
        fun showPayResultWithPassword(payId: Int, msg: String?, payPwd: String?)

        fun showPayAfterSuccess() {}
    }

    abstract class Presenter<V> : BasePresenter<V>() {
        abstract fun loadJobDetail(jobId: Int)
        abstract fun searchEngineerByPhone(phone: String)
        abstract fun assignEngineer(jobId: Int, selectEngineerId: Int, pickJobCompanyId: Int, pickJobUserId: Int)
        abstract fun loadJobDetailByNo(jobNo: String)
        abstract fun loadJobByNo(jobNo: String)
        abstract fun updateJobTitle(jobId: Int, jobTitle: String)
        /**
         * payPwd is nullable, so a payment call can be made with no password.
         */
        abstract fun payJob(jobId: Int, payPwd: String?)
        abstract fun confirmPayJob(jobId: Int, payPwd: String?)
        abstract fun calcAfterDiscountAmount(amount: String, jobId: Int, couponId: Int)
        abstract fun selectCoupon(couponId: Int, jobId: Int)
        abstract fun queryJobByNo(jobNo: String, userCode: String)
        /**
         * Takes four separate scores plus the free text res for one job, identified by jobNo
         * together with userCode.
         */
        abstract fun submitEvaluation(jobNo: String, userCode: String, abilityScore: Int, behaviorScore: Int, qualityScore: Int, spServiceScore: Int, res: String)
    }
}
