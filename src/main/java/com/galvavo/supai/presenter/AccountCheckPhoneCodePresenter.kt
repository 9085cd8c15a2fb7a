/*
 * Sends a verification code to a phone number, then checks a code the user enters, and pushes each
 * result to the attached view. Both calls build a parameter map, sign it through OkUtills and send
 * it as a JSON body. Each Retrofit call is wrapped with RxSchedulers error handling, shows loading
 * on subscribe and is registered with addDisposable so the base presenter can dispose it. A result
 * of 1 means success, and network failures go to loadDataError with a shared error string.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.AccountCheckPhoneCodeContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CommonRespBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles
import io.reactivex.disposables.Disposable

class AccountCheckPhoneCodePresenter : AccountCheckPhoneCodeContract.Presenter<AccountCheckPhoneCodeContract.AccountCheckPhoneCodeView>() {

    /**
     * codeType is always sent as the fixed value 113 along with the phone. A result of 1 triggers
     * showCodeSent, and the server message is toasted whether or not sending worked.
     */
    override fun sendPhoneCode(phone: String) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["phone"] = phone
        paramsMap["codeType"] = 113
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.sendValidCode(
                RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramsMap))
            )
        )
            .doOnSubscribe { showLoadingOnSubscribe(it) }
            .doFinally { hideLoadingOnFinally() }
            .subscribe({ handleSendResult(it) }, { handleSendError(it) })
        addDisposable(disposableNet)
    }

    /**
     * The code is checked against the current user's code from UserRoles rather than the phone
     * passed to sendPhoneCode, so nothing from the send step is carried over.
     */
    override fun verifyPhoneCode(code: String) {
        val paramsMap = mutableMapOf<String, Any>()
        paramsMap["UserCode"] = UserRoles.getUserCode()
        paramsMap["ValidCode"] = code
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.checkValidCode(
                RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramsMap))
            )
        )
            .doOnSubscribe { showLoadingOnVerify(it) }
            .doFinally { hideLoadingOnVerify() }
            .subscribe({ handleVerifyResult(it) }, { handleVerifyError(it) })
        addDisposable(disposableNet)
    }

    private fun showLoadingOnSubscribe(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideLoadingOnFinally() {
        mView?.hideLoading()
    }

    private fun handleSendResult(resultBean: CommonRespBean) {
        mView?.hideLoading()
        if (resultBean.result == 1) {
            mView?.showCodeSent()
        }
        mView?.showToast(resultBean.message)
    }

    private fun handleSendError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }

    private fun showLoadingOnVerify(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideLoadingOnVerify() {
        mView?.hideLoading()
    }

    /**
     * Unlike the send path, the server message is toasted only when verification fails. On success
     * the view gets showCodeVerified alone.
     */
    private fun handleVerifyResult(resultBean: CommonRespBean) {
        mView?.hideLoading()
        if (resultBean.result == 1) {
            mView?.showCodeVerified()
        } else {
            mView?.showToast(resultBean.message)
        }
    }

    private fun handleVerifyError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), e)
    }
}
