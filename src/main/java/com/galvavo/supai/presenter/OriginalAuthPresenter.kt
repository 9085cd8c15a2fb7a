/*
 * Fetches the country list for authorization and hands it to the view. loadCountries builds a
 * request map with authType set to 2, signs it, posts it as a JSON body, and subscribes with
 * handleAuthListResult and handleAuthListError. The loading indicator is shown on subscribe and
 * hidden in doFinally, and the result handlers also hide it themselves. The subscription is passed
 * to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.OriginalAuthContract
import com.galvavo.supai.model.CountryAuthListBean
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import io.reactivex.disposables.Disposable

class OriginalAuthPresenter : OriginalAuthContract.Presenter<OriginalAuthContract.OriginalAuthView>() {
    private fun handleAuthListResult(bean: BaseJavaBean<*>) {
        mView?.hideLoading()
        // A successful response whose list is null or empty is reported through loadDataError with
        // the server message, the same as a failed response.
        if (bean.isSuccess && !CollectionUtil.isCollectionEmpty(bean.data as Collection<*>?)) {
            mView?.showCountries(bean.data as List<CountryAuthListBean>)
        } else {
            mView?.loadDataError(bean.message)
        }
    }

    private fun handleAuthListError(it: Throwable) {
        it.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), it)
    }

    private fun showAuthListLoading(it: Disposable) {
        mView?.showLoading()
    }

    private fun hideAuthListLoading() {
        mView?.hideLoading()
    }

    override fun loadCountries() {
        val data = LinkedHashMap<String, Any>()
        data["authType"] = 2
        // Signing uses getSignForJavaApi, not the getSignParamer call that the other presenters
        // here use.
        val encryptData = OkUtills.getOkUtills().getSignForJavaApi(data)
        val disposableNet = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api
            .postCountryAuthList(JavaApi.LOAD_COUNTRY_AUTH_LIST, RetrofitClient.getInstance().buildJsonBody(encryptData)))
            .doOnSubscribe(this::showAuthListLoading)
            .doFinally(this::hideAuthListLoading)
            .subscribe(this::handleAuthListResult, this::handleAuthListError)
        addDisposable(disposableNet)
    }
}
