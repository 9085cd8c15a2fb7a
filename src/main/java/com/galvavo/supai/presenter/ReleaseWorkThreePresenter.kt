/*
 * Loads a province list, loads one job's deposit details, pays that deposit and submits a job's
 * base data, each through its own network request. Every request follows the same path: build a
 * parameter map, sign it with OkUtills, wrap it as a JSON body, call the API through RxSchedulers,
 * and register the subscription with addDisposable. Results and errors go back to mView. Loading
 * indicators are shown on subscribe and hidden in doFinally. The success and error handlers also
 * hide them, so hideLoading can run twice for one request.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.LoadableView
import com.galvavo.supai.contract.ReleaseWorkThreeContract
import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.BalancePayBean
import com.galvavo.supai.model.CommonAddressRespBean
import com.galvavo.supai.model.PayInfoInitRespBean
import com.galvavo.supai.model.SubmitReleaseWorkDetailInfoRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.ApiErrorHandler
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * mView may be null, so every view call is null-safe. Loading and some error calls go through a
 * LoadableView cast, which does nothing if the view does not implement that interface.
 */
class ReleaseWorkThreePresenter : ReleaseWorkThreeContract.Presenter<ReleaseWorkThreeContract.View2>() {
    override fun loadProvinces() {
        val paramer = mutableMapOf<String,Any>()
        // An empty map is signed, so the request carries only what getSignParamer adds.
        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.getInstance()
                    .getApi()
                    .getAreas(RetrofitClient.getInstance().buildJsonBody(sign))
            )
                .subscribe(
                    { onProvincesLoaded(it) },
                    { onProvincesError(it) }
                )
        )
    }

    private fun onProvincesLoaded(bean: CommonAddressRespBean) {
        // A result other than 1, or null data, is dropped without telling the view.
        if (bean.result == 1) {
            bean.data?.let { mView?.onProvincesLoaded(it.province) }
        }
    }

    private fun onProvincesError(e: Throwable) {
        mView?.loadDataError(throwable = e)
    }

    override fun loadDeposit(jobId: Int) {
        val paramer = mutableMapOf<String,Any>()
        // The key is "JobId" here but "jobId" in the pay request; server keys must be kept exactly
        // as written.
        paramer["JobId"] = jobId

        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.getInstance()
                    .getApi()
                    .getJobDepositDetail(RetrofitClient.getInstance().buildJsonBody(sign))
            )
                .doOnSubscribe { onDepositRequestStart(it) }
                .doFinally { onDepositRequestFinally() }
                .subscribe(
                    { onAdvanceDepositLoaded(it) },
                    { onDepositError(it) }
                )
        )
    }

    private fun onDepositRequestStart(d: Disposable) {
        (mView as? LoadableView)?.showLoading()
    }

    private fun onDepositRequestFinally() {
        (mView as? LoadableView)?.hideLoading()
    }

    private fun onAdvanceDepositLoaded(bean: AdvanceDepositRespBean) {
        (mView as? LoadableView)?.hideLoading()
        // A result of 1 with null data still takes the error branch and shows bean.message.
        if (bean.result == 1 && bean.data != null) {
            mView?.onDepositLoaded(bean.data!!)
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    /**
     * Transport failures show the generic submit-error text, not any server message.
     */
    private fun onDepositError(e: Throwable) {
        (mView as? LoadableView)?.loadDataError(ResourceUtils.getString(R.string.text_submit_error), e)
        (mView as? LoadableView)?.hideLoading()
    }

    override fun payDeposit(payId: Int, jobId: Int, pwd: String) {
        val paramer = mutableMapOf<String, Any>()
        // Role level 1 sends the id as loginUserId; any other level sends the same UserInfoUtils
        // id as loginCompanyId.
        if (UserRoles.getRoleLevel() == 1) {
            paramer["loginUserId"] = UserInfoUtils.getUserId()
        } else {
            paramer["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        paramer["payId"] = payId
        val sign = OkUtills.getOkUtills().getSignParamer(paramer)
        // Two requests are chained here: the account pay info response decides which payment
        // endpoint flatMap calls next. If the first call fails, flatMap is skipped and onPayError
        // runs.
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.getInstance()
                    .getApi()
                    .getAccountPayInfo(RetrofitClient.getInstance().buildJsonBody(sign))
            )
                .observeOn(Schedulers.io()) // Network on IO thread
                .flatMap { createBalancePayRequest(jobId, pwd, payId, it) }
                .observeOn(AndroidSchedulers.mainThread()) // Final UI updates on main thread
                .doOnSubscribe { onPayRequestStart(it) }
                .doFinally { onPayRequestFinally() }
                .subscribe(
                    { onPaySuccess(it) },
                    { onPayError(it) }
                )
        )
    }

    /**
     * Picks balancePay when isCreditEnterprise is false and creditPay when it is true. Both
     * branches send the same jobId, encrypted payPwd, payId and user or company id; only the
     * endpoint differs.
     */
    private fun createBalancePayRequest(
        jobId: Int,
        pwd: String,
        payId: Int,
        it: PayInfoInitRespBean
    ): Observable<BalancePayBean> = if (it.result == 1 && it.data != null) {
        if (!it.data!!.isCreditEnterprise) {
            val paramer = mutableMapOf<String, Any>()
            paramer["jobId"] = jobId
            paramer["payPwd"] = AesUtils.encrypt(pwd)
            paramer["payId"] = payId
            if (UserRoles.getRoleLevel() == 1) {
                paramer["userId"] = UserInfoUtils.getUserId()
            } else {
                paramer["companyId"] = UserInfoUtils.getUserId()
            }
            val sign = OkUtills.getOkUtills().getSignParamer(paramer)
            RetrofitClient.getInstance()
                .getApi()
                .balancePay(RetrofitClient.getInstance().buildJsonBody(sign))
        } else {
            val paramer = mutableMapOf<String, Any>()
            paramer["jobId"] = jobId
            paramer["payPwd"] = AesUtils.encrypt(pwd)
            paramer["payId"] = payId
            if (UserRoles.getRoleLevel() == 1) {
                paramer["userId"] = UserInfoUtils.getUserId()
            } else {
                paramer["companyId"] = UserInfoUtils.getUserId()
            }
            val sign = OkUtills.getOkUtills().getSignParamer(paramer)
            RetrofitClient.getInstance()
                .getApi()
                .creditPay(RetrofitClient.getInstance().buildJsonBody(sign))
        }
    } else {
        // A failed info response becomes an error instead of a pay request. For example, result 0
        // with message "m" becomes ApiException("m", 0), and onPayError then shows "m", or the
        // net-error text if "m" is blank.
        Observable.error(ApiErrorHandler.ApiException(it.message, 0))
    }

    private fun onPayRequestStart(d: Disposable) {
        (mView as? LoadableView)?.showLoading()
    }

    private fun onPayRequestFinally() {
        (mView as? LoadableView)?.hideLoading()
    }

    private fun onPaySuccess(bean: BalancePayBean) {
        (mView as? LoadableView)?.hideLoading()
        // bean.message goes to loadDataError for every pay response, successful ones included.
        // onPayFinished is called only when result is 1.
        mView?.loadDataError(bean.message)
        if (bean.result == 1) {
            mView?.onPayFinished()
        }
    }

    private fun onPayError(e: Throwable) {
        // Errors are printed with printStackTrace before the view is updated.
        e.printStackTrace()
        (mView as? LoadableView)?.hideLoading()
        // Only an ApiException with a non-blank msg shows that msg. A blank msg, or any other
        // throwable, shows the net-error string.
        if (e is ApiErrorHandler.ApiException) {
            val apiError =  e
            if (!StringUtils.isBlankOrNull(apiError.msg)) {
                (mView as? LoadableView)?.loadDataError(apiError.msg, e)
            } else {
                (mView as? LoadableView)?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
            }
        } else {
            (mView as? LoadableView)?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
        }
    }


    /**
     * The caller's params are signed unchanged; this method adds no keys.
     */
    override fun submitRelease(params: Map<String, Any?>) {
        val sign = OkUtills.getOkUtills().getSignParamer(params)
        addDisposable(
            RxSchedulers.applySchedulers(
                RetrofitClient.getInstance()
                    .getApi()
                    .addJobBase(RetrofitClient.getInstance().buildJsonBody(sign))
            )
                .doOnSubscribe { onSubmitStart(it) }
                .doFinally { onSubmitFinally() }
                .subscribe(
                    { onSubmitSuccess(it) },
                    { onSubmitError(it) }
                )
        )
    }
    private fun onSubmitStart(d: Disposable) {
        (mView as? LoadableView)?.showLoading()
    }

    private fun onSubmitFinally() {
        (mView as? LoadableView)?.hideLoading()
    }

    private fun onSubmitSuccess(bean: SubmitReleaseWorkDetailInfoRespBean) {
        (mView as? LoadableView)?.hideLoading()
        // As with the deposit, the view receives the data only when result is 1 and data is
        // non-null. Either failure shows bean.message.
        if (bean.result == 1) {
            if (bean.data != null) {
                mView?.onReleaseSubmitted(bean.data!!)
            } else {
                mView?.loadDataError(bean.message)
            }
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    /**
     * Transport failures during submit show the submit-error text, the same one used for the
     * deposit load.
     */
    private fun onSubmitError(e: Throwable) {
        (mView as? LoadableView)?.loadDataError(ResourceUtils.getString(R.string.text_submit_error), e)
        (mView as? LoadableView)?.hideLoading()
    }
}
