/*
 * Fetches an access token for real-name authentication, caches it with the time it was fetched,
 * and hands it to the view. The request runs through RxSchedulers error handling and is tracked
 * with addDisposable, and loading starts on subscribe.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ActRlwyContract
import com.galvavo.supai.model.RlwyTokenBean
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.ToastUtils2
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date

class ActRlwyPresenter : ActRlwyContract.Presenter<ActRlwyContract.ActRlwyView>() {

    override fun loadRealNameAuth() {
        val disposableNet = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.getRlwyToken(JavaApi.getRlwyToken)
        )
            .doOnSubscribe { showLoadingOnSubscribe(it) }
            .doFinally { onTokenRequestFinally() }
            .subscribe({ handleTokenResult(it) }, { handleTokenError(it) })
        addDisposable(disposableNet)
    }

    private fun showLoadingOnSubscribe(disposable: Disposable) {
        mView?.showLoading()
    }

    // loading is hidden in the result and error callbacks
    private fun onTokenRequestFinally() {
    }

    /**
     * On success the token is stored under rlwyToken and the local fetch time under rlwyTokenTime
     * as a yyyy-MM-dd HH:mm:ss string before the view receives it. On failure only a toast of the
     * error field appears, and the view is not told.
     */
    private fun handleTokenResult(bean: RlwyTokenBean) {
        mView?.hideLoading()
        if (bean.isSuccess) {
            val result = bean.result
            SpUtils.put("rlwyToken", result.accessToken)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            SpUtils.put("rlwyTokenTime", format.format(Date()))
            mView?.showAuthToken(result.accessToken)
        } else {
            ToastUtils2.showShort(bean.error.toString())
        }
    }

    private fun handleTokenError(e: Throwable) {
        e.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(e.message, e)
    }
}
