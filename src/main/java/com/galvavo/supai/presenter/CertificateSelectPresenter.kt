/*
 * Loads the certificate types for the user's role level and shows them in the view. The role level
 * is signed into the request with getSignParamer and posted as JSON. The loading indicator is
 * shown on subscribe and hidden in doFinally. The reply is handled by onCertificatesLoaded or
 * onCertificatesError, and the subscription is kept through addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.CertificateSelectContract
import com.galvavo.supai.model.BaseBean
import com.galvavo.supai.model.CertificateSelectBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.UserRoles

import io.reactivex.disposables.Disposable

class CertificateSelectPresenter : CertificateSelectContract.Presenter<CertificateSelectContract.CertificateSelectView>() {

    override fun loadCertificates() {
        var map: MutableMap<String, Any> = mutableMapOf()
        map["UserType"] = UserRoles.getRoleLevel()
        var sign = OkUtills.getOkUtills().getSignParamer(map)
        var disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
                .listCertificateTypeDto(RetrofitClient.getInstance().buildJsonBody(sign)))
                .doOnSubscribe({
                    showCertificatesLoading(it)
                })
                .doFinally({
                    hideCertificatesLoading()
                })
                .subscribe({
                    onCertificatesLoaded(it)
                },
                        {
                            onCertificatesError(it)
                        })
        addDisposable(disposable)
    }

    private fun showCertificatesLoading(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideCertificatesLoading() {
        mView?.hideLoading()
    }

    /**
     * Hides the indicator as soon as a reply arrives, before doFinally does. A success with at
     * least one type goes to showCertificates, while a failure or an empty list shows the server
     * message.
     */
    private fun onCertificatesLoaded(bean: BaseBean<List<CertificateSelectBean>>) {
        mView?.hideLoading()
        if (bean.isSuccess && !CollectionUtil.isCollectionEmpty(bean.data)) {
            mView?.showCertificates(bean.data)
        } else {
            mView?.showEmptyView2(bean.message)
        }
    }

    /**
     * Prints the stack trace, hides the indicator and reports the network-error text together with
     * the throwable.
     */
    private fun onCertificatesError(it: Throwable) {
        it.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }
}
