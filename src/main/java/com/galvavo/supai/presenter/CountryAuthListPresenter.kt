/*
 * Fetches the country authorization list from the Java-style API and shows it in the attached
 * view. loadCountryAuthList signs a map with authType set to 1 through getSignForJavaApi. It posts
 * the map as JSON to the JavaApi.LOAD_COUNTRY_AUTH_LIST path and keeps the subscription through
 * addDisposable. Loading is shown on subscribe and hidden both in doFinally and inside each result
 * handler.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.CountryAuthListContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.CountryAuthListBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.R
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import io.reactivex.disposables.Disposable

class CountryAuthListPresenter : CountryAuthListContract.Presenter<CountryAuthListContract.CountryAuthListView>() {

    private fun onAuthListLoaded(presenter: CountryAuthListPresenter, bean: BaseJavaBean<MutableList<CountryAuthListBean>>) {
        presenter.mView?.hideLoading()
        // A successful but empty list goes to showMessage instead of showCountryAuthList, the same
        // as a failure flag.
        if (bean.isSuccess && !CollectionUtil.isCollectionEmpty(bean.data)) {
            presenter.mView?.showCountryAuthList(bean.data)
        } else {
            presenter.mView?.showMessage(bean.message)
        }
    }

    private fun onAuthListError(presenter: CountryAuthListPresenter, e: Throwable) {
        e.printStackTrace()
        presenter.mView?.hideLoading()
        // Any thrown error maps to the generic network-error string, with the throwable passed
        // along.
        presenter.mView?.loadDataError(ResourceUtils.getString(R.string.text_net_error), e)
    }

    private fun showLoadingView(disposable: Disposable) {
        mView?.showLoading()
    }

    private fun hideLoadingView() {
        mView?.hideLoading()
    }

    override fun loadCountryAuthList() {
        addDisposable(
            OkUtills.getOkUtills().getSignForJavaApi(
                mapOf<String, Any>(
                    "authType" to 1
                )
            ).let { params ->
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.postCountryAuthList(JavaApi.LOAD_COUNTRY_AUTH_LIST, RetrofitClient.getInstance().buildJsonBody(params)))
                .doOnSubscribe { showLoadingView(it) }
                .doFinally { hideLoadingView() }
                .subscribe(
                    { onAuthListLoaded(this, it) },
                    { onAuthListError(this, it) }
                )
        })
    }
}
