/*
 * Runs the network calls behind the quoted-price screen: cancelling a quote, agreeing to pay for a
 * job, applying a coupon, loading pay info, loading the quote and loading the discounted amount.
 * Most public methods follow one path. They fill a LinkedHashMap of parameters, sign it with
 * OkUtills, wrap it with buildJsonBody and pass the API call through
 * RxSchedulers.withErrorHandling. Loading is shown on subscribe and hidden in doFinally, and each
 * subscription goes to addDisposable. Results reach the view only through mView?., so nothing is
 * reported while mView is null.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.QuotedPriceContract
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.JobAgreePayRespBean
import com.galvavo.supai.model.PayInfoInitRespBean
import com.galvavo.supai.model.QuotedPriceBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AesUtils
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap

/**
 * Keeps no fields of its own. It relies on mView, addDisposable and createWorkPayOrder from its
 * base class.
 */
class QuotedPricePresenter : QuotedPriceContract.Presenter<QuotedPriceContract.View2>() {

    /**
     * This is an extension on Disposable so doOnSubscribe can call it with the subscription as
     * receiver. The receiver is not used. The helpers at 47, 68, 106 and 250 work the same way.
     */
    private fun Disposable.showLoadingState() {
        mView?.showLoading()
    }

    private fun hideLoadingState() {
        mView?.hideLoading()
    }

    /**
     * hideLoading runs here and again in doFinally, so the view gets it twice for each successful
     * response.
     */
    private fun handleQuoteCancelResult(response: BaseBean<Any>) {
        mView?.hideLoading()
        // Success here means result == 1. The quote and discount handlers test isSuccess instead.
        if (response.result == 1) {
            mView?.onQuoteCancelled()
        } else {
            mView?.showError(response.message)
        }
    }

    private fun handleQuoteCancelError(throwable: Throwable) {
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    private fun Disposable.showPayLoadingState() {
        mView?.showLoading()
    }

    private fun hidePayLoadingState() {
        mView?.hideLoading()
    }

    /**
     * There is no hideLoading call here, so on success only doFinally hides the spinner. When
     * result is 1 but data or message is missing, the view gets a payId of 0 and an empty message.
     * For example, data null with message "ok" gives onPayResult(0, "ok", payPwd).
     */
    private fun handleAgreePayResult(payPwd: String?, response: JobAgreePayRespBean) {
        if (response.result == 1) {
            mView?.onPayResult(response.data?.payId ?: 0, response.message ?: "", payPwd)
        } else {
            mView?.showError(response.message)
        }
    }

    /**
     * The error is reported before loading is hidden, which is the reverse of the other error
     * handlers.
     */
    private fun handleAgreePayError(throwable: Throwable) {
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
        mView?.hideLoading()
    }

    private fun Disposable.showOrderLoadingState() {
        mView?.showLoading()
    }

    private fun hideOrderLoadingState() {
        mView?.hideLoading()
    }

    /**
     * Success is judged only by data being non-null, not by a result code. The payId passed into
     * loadPayInfo is echoed back so the view can match the info to its request.
     */
    private fun handlePayInfoResult(payId: Int, response: PayInfoInitRespBean) {
        mView?.hideLoading()
        if (response.data != null) {
            mView?.showPayInfo(response, payId)
        } else {
            mView?.showError(response.message)
        }
    }

    private fun handlePayInfoError(throwable: Throwable) {
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    /**
     * Shows the quote only when isSuccess and data are both present. A successful response with
     * null data goes to showError.
     */
    private fun handleQuotedPriceResult(response: BaseBean<QuotedPriceBean>) {
        mView?.hideLoading()
        if (response.isSuccess && response.data != null) {
            mView?.showQuotedPrice(response.data as QuotedPriceBean)
        } else {
            mView?.showError(response.message)
        }
    }

    private fun handleQuotedPriceError(throwable: Throwable) {
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    private fun Disposable.showQuotedPriceLoadingState() {
        mView?.showLoading()
    }

    private fun hideQuotedPriceLoadingState() {
        mView?.hideLoading()
    }

    /**
     * Posts UserCode and ApplyOrderId to cancelQuote and reports onQuoteCancelled only when result
     * is 1.
     */
    override fun cancelQuote(applyOrderId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["UserCode"] = UserRoles.getUserCode()
        params["ApplyOrderId"] = applyOrderId
        val requestBody = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().cancelQuote(
                RetrofitClient.getInstance().buildJsonBody(requestBody)
            )
        )
            .doOnSubscribe { disposable -> disposable.showLoadingState() }
            .doFinally { hideLoadingState() }
            .subscribe(
                { response -> handleQuoteCancelResult(response) },
                { throwable -> handleQuoteCancelError(throwable) }
            )
        addDisposable(disposable)
    }

    override fun agreePay(jobId: Int, payPwd: String?, selectCouponId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["jobId"] = jobId
        params["couponId"] = selectCouponId
        // Role level 2 sends the user id as loginCompanyId, and every other level sends it as
        // loginUserId. loadPayInfo tests level 1 instead, so a level such as 3 maps to loginUserId
        // here but to loginCompanyId there.
        if (UserRoles.getRoleLevel() == 2) {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        } else {
            params["loginUserId"] = UserInfoUtils.getUserId()
        }
        // The password goes out AES-encrypted and only when non-blank. The unencrypted value is
        // what reaches onPayResult.
        if (!StringUtils.isBlankOrNull(payPwd)) {
            params["payPwd"] = AesUtils.encrypt(payPwd)
        }
        // Because params is a LinkedHashMap, getSignParamer sees the keys in insertion order:
        // jobId, couponId, the login key, then payPwd if present.
        val requestBody = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().jobAgreePay(
                RetrofitClient.getInstance().buildJsonBody(requestBody)
            )
        )
            .doOnSubscribe { disposable -> disposable.showPayLoadingState() }
            .doFinally { hidePayLoadingState() }
            .subscribe(
                { response -> handleAgreePayResult(payPwd = payPwd, response = response) },
                { throwable -> handleAgreePayError(throwable) }
            )
        addDisposable(disposable)
    }

    override fun applyCoupon(couponId: Int, amount: String, orderId: Int) {
        // Delegates to createWorkPayOrder instead of building a request here. The two literal 2
        // values and orderId are passed positionally, followed by callbacks for show loading, hide
        // loading, failure and success.
        createWorkPayOrder(
            couponId,
            amount,
            2,
            orderId,
            2,
            { mView?.showLoading() },
            { mView?.hideLoading() },
            { throwable: Throwable? ->
                if (throwable == null) {
                    // A null throwable means the order call failed without an exception, so a
                    // fixed message is shown instead.
                    mView?.showError("\u9009\u6807\u5931\u8d25")
                } else {
                    mView?.showError(throwable = throwable)
                }
            },
            { workPayOrderBean -> mView?.onPayIdReceived(workPayOrderBean?.payId ?: 0) }
        )
    }

    /**
     * Fetches payment details for a payId that onPayResult or onPayIdReceived has already
     * delivered.
     */
    override fun loadPayInfo(payId: Int) {
        val params = LinkedHashMap<String, Any>()
        // Role level 1 sends loginUserId, and any other level sends loginCompanyId.
        if (UserRoles.getRoleLevel() == 1) {
            params["loginUserId"] = UserInfoUtils.getUserId()
        } else {
            params["loginCompanyId"] = UserInfoUtils.getUserId()
        }
        params["payId"] = payId
        val requestBody = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getAccountPayInfo(
                RetrofitClient.getInstance().buildJsonBody(requestBody)
            )
        )
            .doOnSubscribe { disposable -> disposable.showOrderLoadingState() }
            .doFinally { hideOrderLoadingState() }
            .subscribe(
                { response -> handlePayInfoResult(payId = payId, response = response) },
                { throwable -> handlePayInfoError(throwable) }
            )
        addDisposable(disposable)
    }

    /**
     * The same order id that cancelQuote sends as ApplyOrderId goes out here under the key
     * JobApplyOrderId.
     */
    override fun loadQuotedPrice(applyOrderId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["JobApplyOrderId"] = applyOrderId
        params["ViewerType"] = 1
        val requestBody = OkUtills.getOkUtills().getSignParamer(params)
        // Calls getJobTenderInfo with ViewerType 1.
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getJobTenderInfo(
                RetrofitClient.getInstance().buildJsonBody(requestBody)
            )
        )
            .doOnSubscribe { disposable -> disposable.showQuotedPriceLoadingState() }
            .doFinally { hideQuotedPriceLoadingState() }
            .subscribe(
                { response -> handleQuotedPriceResult(response) },
                { throwable -> handleQuotedPriceError(throwable) }
            )
        addDisposable(disposable)
    }

    /**
     * Asks the server for the amount after couponId is applied to the job's payment.
     * PayBusinessType is fixed at 2, matching the first literal 2 that applyCoupon passes.
     */
    override fun loadDiscountAmount(couponId: Int, jobId: Int, applyOrderId: Int) {
        val params = LinkedHashMap<String, Any>()
        params["JobId"] = jobId
        params["ApplyOrderId"] = applyOrderId
        params["PayBusinessType"] = 2
        params["CouponId"] = couponId
        val requestBody = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().getApi().getAfterDiscountsAmount(
                RetrofitClient.getInstance().buildJsonBody(requestBody)
            )
        )
            .doOnSubscribe { disposable -> disposable.showCouponLoadingState() }
            .doFinally { hideCouponLoadingState() }
            .subscribe(
                { response -> handleDiscountResult(response) },
                { throwable -> handleDiscountError(throwable) }
            )
        addDisposable(disposable)
    }

    private fun Disposable.showCouponLoadingState() {
        mView?.showLoading()
    }

    private fun hideCouponLoadingState() {
        mView?.hideLoading()
    }

    /**
     * Mirrors handleQuotedPriceResult: showAfterDiscountAmount needs both isSuccess and non-null
     * data. Anything else shows the server message.
     */
    private fun handleDiscountResult(response: BaseBean<AfterDiscountAmountBean>) {
        mView?.hideLoading()
        if (response.isSuccess && response.data != null) {
            mView?.showAfterDiscountAmount(response.data as AfterDiscountAmountBean)
        } else {
            mView?.showError(response.message)
        }
    }

    /**
     * Network and parsing failures both end here with the generic network-error string. The
     * throwable is passed on for the view to inspect.
     */
    private fun handleDiscountError(throwable: Throwable) {
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

}
