/*
 * Drives the job-release screen. Each public method builds a parameter map, signs it with
 * getSignParamer, wraps it as a JSON body and sends it through RetrofitClient, with
 * RxSchedulers.withErrorHandling around the call. The results go to private handlers, which hide
 * the loading state and then either call a success callback on mView or show the server message.
 * Each subscription is registered with addDisposable. payDeposit is the only chained flow: it
 * fetches account pay info, then flatMaps into a credit or balance payment request. Every view
 * call uses mView?, so nothing is called on the view when it is null.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.contract.ReleaseWorkThreeV2Contract
import com.galvavo.supai.model.AddJobThreeBean
import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.AgainJobInfoConfigBean
import com.galvavo.supai.model.BalancePayBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.PayInfoInitRespBean
import com.galvavo.supai.model.SendJobConfigV2Bean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReleaseWorkThreeV2Presenter : ReleaseWorkThreeV2Contract.Presenter<ReleaseWorkThreeV2Contract.View>() {
    /**
     * This call has no doFinally, and handleSubmitResult hides loading only on failure. On success
     * the loading indicator stays up, and onJobAdded receives it as it is.
     */
    override fun submitJobThree(params: LinkedHashMap<String, Any?>) {
        // The caller's map is signed as given, so any key or null value the caller puts in is part
        // of the signed body.
        val signParamer = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.updateAddAddJobThree(
                RetrofitClient.getInstance().buildJsonBody(signParamer)
            )
        )
            .doOnSubscribe { showLoadingForSubmit() }
            .subscribe(
                { bean -> handleSubmitResult(bean) },
                { e -> handleSubmitError(e) }
            )
        addDisposable(disposable)
    }

    /**
     * JobId is added only when jobId is positive. A jobId of 0 or -1 sends no JobId key at all,
     * and only ActionType, JobType and UserCode go out.
     */
    override fun loadAgainJobInfo(type: Int, jobId: Int, jobType: Int) {
        val map = mutableMapOf<String, Any>()
        map["ActionType"] = type
        map["JobType"] = jobType
        if (jobId > 0) {
            map["JobId"] = jobId
        }
        map["UserCode"] = UserRoles.getUserCode()
        val body = OkUtills.getOkUtills().getSignParamer(map)
        // Loading is hidden both in doFinally and inside each handler, so the view's hideLoading
        // must tolerate being called twice for one request.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getRepublishSendJob(RetrofitClient.getInstance().buildJsonBody(body))
        )
            .doOnSubscribe { showLoadingForJobInfo() }
            .doFinally { hideLoadingAfterJobInfo() }
            .subscribe(
                { bean -> handleJobInfoResult(bean) },
                { e -> handleJobInfoError(e) }
            )
        addDisposable(disposable)
    }

    /**
     * No doOnSubscribe here, so this request never shows loading itself. Its doFinally still hides
     * whatever loading the caller showed beforehand.
     */
    override fun loadJobDeposit(jobId: Int) {
        val map = mutableMapOf<String, Any>()
        map["JobId"] = jobId
        val request = RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(map))
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getJobDepositDetail(request)
        )
            .doFinally { hideLoadingAfterDelete() }
            .subscribe(
                { bean -> handleDepositResult(bean) },
                { e -> handleDepositError(e) }
            )
        addDisposable(disposable)
    }

    /**
     * The id list is sent as one array value under ServiceOfferIdArray, not as separate keys.
     */
    override fun batchUpdateJobType(ids: ArrayList<Int>, jobType: Int) {
        val params = mutableMapOf<String, Any>()
        params["ServiceOfferIdArray"] = ids
        params["UserCode"] = UserRoles.getUserCode()
        params["JobType"] = jobType

        val body = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(params)
        )
        // The response of this update is read as a SendJobConfigV2Bean. Success goes to
        // onSendJobConfigLoaded, and errors go to onLoadSendJobConfigV2Failed instead of
        // loadDataError.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getJobDisposeSet(body)
        )
            .doOnSubscribe { showLoadingForConfig() }
            .doFinally { hideLoadingAfterConfig() }
            .subscribe(
                { bean -> handleConfigResult(bean) },
                { e -> handleConfigError(e) }
            )
        addDisposable(disposable)
    }

    override fun payDeposit(payId: Int, jobId: Int, pwd: String) {
        val initParams = mutableMapOf<String, Any>()
        // Role level 1 sends the user id as loginUserId. Any other level sends the same getUserId
        // value as loginCompanyId.
        if (UserRoles.getRoleLevel() == 1) {
            initParams["loginUserId"] = UserInfoUtils.getUserId()
        } else {
            initParams["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        initParams["payId"] = payId
        val initBody = RetrofitClient.getInstance().buildJsonBody(
            OkUtills.getOkUtills().getSignParamer(initParams)
        )
        // The first observeOn moves buildPayRequest, with its encryption and signing, onto the io
        // scheduler. The second returns to the main thread, so the pay handlers can touch the
        // view.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getAccountPayInfo(initBody)
        )
            .observeOn(Schedulers.io())
            .flatMap { bean -> buildPayRequest(jobId, pwd, payId, bean) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingForPay() }
            .doFinally { hideLoadingAfterPay() }
            .subscribe(
                { bean -> handlePayResult(bean) },
                { e -> handlePayError(e) }
            )
        addDisposable(disposable)
    }

    private fun handleSubmitResult(bean: BaseBean<AddJobThreeBean>) {
        // Both conditions are required. A success flag with null data still ends in showMessage
        // rather than onJobAdded.
        if (bean.isSuccess && bean.data != null) {
            mView?.onJobAdded(bean.data)
        } else {
            mView?.hideLoading()
            mView?.showMessage(bean.message)
        }
    }

    private fun handleSubmitError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(
            com.galvavo.supai.utils.ResourceUtils.getString(com.galvavo.supai.R.string.text_net_error),
            e
        )
    }

    private fun showLoadingForSubmit() {
        mView?.showLoading()
    }

    private fun showLoadingForJobInfo() {
        mView?.showLoading()
    }

    private fun hideLoadingAfterJobInfo() {
        mView?.hideLoading()
    }

    private fun handleJobInfoResult(bean: BaseBean<AgainJobInfoConfigBean>) {
        mView?.hideLoading()
        // Loading is hidden before branching, so both the success and the message paths leave the
        // screen idle.
        if (bean.isSuccess && bean.data != null) {
            mView?.onAgainJobInfoLoaded(bean.data)
        } else {
            mView?.showMessage(bean.message)
        }
    }

    private fun handleJobInfoError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(
            com.galvavo.supai.utils.ResourceUtils.getString(com.galvavo.supai.R.string.text_net_error),
            e
        )
    }

    private fun hideLoadingAfterDelete() {
        mView?.hideLoading()
    }

    private fun handleDepositResult(bean: AdvanceDepositRespBean) {
        mView?.hideLoading()
        // Only result 1 counts as success. Any other value, for example 0, shows bean.message and
        // stops before data is examined.
        if (bean.result != 1) {
            mView?.showMessage(bean.message)
            return
        }
        // Even with result 1, missing data falls back to showing the message rather than calling
        // onDepositLoaded.
        if (bean.data != null) {
            mView?.onDepositLoaded(bean.data!!)
        } else {
            mView?.showMessage(bean.message)
        }
    }

    private fun handleDepositError(e: Throwable) {
        // This path reports text_submit_error, where the others use text_net_error, and it hides
        // loading after the error is reported rather than before.
        mView?.loadDataError(
            com.galvavo.supai.utils.ResourceUtils.getString(com.galvavo.supai.R.string.text_submit_error),
            e
        )
        mView?.hideLoading()
    }

    private fun showLoadingForConfig() {
        mView?.showLoading()
    }

    private fun hideLoadingAfterConfig() {
        mView?.hideLoading()
    }

    private fun handleConfigResult(bean: BaseBean<SendJobConfigV2Bean>) {
        mView?.hideLoading()
        if (bean.isSuccess && bean.data != null) {
            mView?.onSendJobConfigLoaded(bean.data)
        } else {
            mView?.showMessage(bean.message)
        }
    }

    private fun handleConfigError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.onLoadSendJobConfigV2Failed(
            com.galvavo.supai.utils.ResourceUtils.getString(com.galvavo.supai.R.string.text_net_error),
            e
        )
    }

    // Credit enterprises and ordinary accounts are charged through different endpoints
    private fun buildPayRequest(
        jobId: Int,
        pwd: String,
        payId: Int,
        bean: PayInfoInitRespBean
    ): ObservableSource<BalancePayBean> {
        // The result of this when becomes the flatMap's inner source, so its error or its payment
        // response is what reaches the subscriber.
        return when {
            // A failed init, such as result 0 with a message, is turned into an ApiException with
            // code 0. That error skips both payment calls and reaches handlePayError, which shows
            // the message if it is not blank.
            bean.result != 1 || bean.data == null -> {
                Observable.error(ApiErrorHandler.ApiException(bean.message, 0))
            }
            // The two branches build identical maps, with the same role-based userId/companyId
            // choice as payDeposit. They differ only in whether creditPay or balancePay is called.
            bean.data!!.isCreditEnterprise -> {
                val map = mutableMapOf<String, Any>()
                map["jobId"] = jobId
                // The pay password goes into the map only in its AesUtils-encrypted form, and the
                // signature is computed over that encrypted value.
                map["payPwd"] = AesUtils.encrypt(pwd)
                map["payId"] = payId
                if (UserRoles.getRoleLevel() == 1) {
                    map["userId"] = UserInfoUtils.getUserId()
                } else {
                    map["companyId"] = UserInfoUtils.getUserId()
                }
                val body = RetrofitClient.getInstance().buildJsonBody(
                    OkUtills.getOkUtills().getSignParamer(map)
                )
                RetrofitClient.getInstance().api.creditPay(body)
            }
            else -> {
                val map = mutableMapOf<String, Any>()
                map["jobId"] = jobId
                map["payPwd"] = AesUtils.encrypt(pwd)
                map["payId"] = payId
                if (UserRoles.getRoleLevel() == 1) {
                    map["userId"] = UserInfoUtils.getUserId()
                } else {
                    map["companyId"] = UserInfoUtils.getUserId()
                }
                val body = RetrofitClient.getInstance().buildJsonBody(
                    OkUtills.getOkUtills().getSignParamer(map)
                )
                RetrofitClient.getInstance().api.balancePay(body)
            }
        }
    }

    private fun showLoadingForPay() {
        mView?.showLoading()
    }

    private fun hideLoadingAfterPay() {
        mView?.hideLoading()
    }

    /**
     * The server message is shown for every response, but only result 1 calls onPayFinished. Any
     * other result leaves the payment screen open with just the message.
     */
    private fun handlePayResult(bean: BalancePayBean) {
        mView?.hideLoading()
        mView?.showMessage(bean.message)
        if (bean.result == 1) {
            mView?.onPayFinished()
        }
    }

    private fun handlePayError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        // An ApiException with a non-blank msg shows that server text. A blank msg, or any other
        // throwable such as a network failure, shows the generic text_net_error string.
        when (e) {
            is ApiErrorHandler.ApiException -> {
                if (!StringUtils.isBlankOrNull(e.msg)) {
                    mView?.loadDataError(e.msg, e)
                } else {
                    mView?.loadDataError(
                        com.galvavo.supai.utils.ResourceUtils.getString(com.galvavo.supai.R.string.text_net_error),
                        e
                    )
                }
            }
            else -> {
                mView?.loadDataError(
                    com.galvavo.supai.utils.ResourceUtils.getString(com.galvavo.supai.R.string.text_net_error),
                    e
                )
            }
        }
    }
}
