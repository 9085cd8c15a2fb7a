/*
 * Loads a product tree level by level for the service-selection screen, then loads the offers for
 * the chosen item. loadProducts fetches the first level with no parameters, loadChildProducts
 * fetches the children of one superiorId, and selectProduct fetches offers for a second-level and
 * third-level id pair. Every request signs its parameter map with getSignForJavaApi and posts it
 * to a path constant from JavaApi. Every success handler needs both isSuccess and a non-empty
 * list. A successful reply with an empty list is shown as an error carrying the server message.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.common.JavaApi
import com.galvavo.supai.contract.ServiceSelectContract
import com.galvavo.supai.model.BaseJavaBean
import com.galvavo.supai.model.ServiceSelectBean
import com.galvavo.supai.model.ServiceSelectCommonBean
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import io.reactivex.disposables.Disposable

class ServiceSelectPresenter : ServiceSelectContract.Presenter<ServiceSelectContract.ServiceSelectView>() {

    override fun selectProduct(id: Int, secondProductId: Int) {
        // The parameter id is sent as thirdProductId, paired with secondProductId, so callers must
        // pass the third-level id first.
        val params = LinkedHashMap<String, Any?>()
        params["secondProductId"] = secondProductId as Any?
        params["thirdProductId"] = id as Any?
        val sign = OkUtills.getOkUtills().getSignForJavaApi(params)
        // The spinner is shown on subscribe and hidden in doFinally, so it clears on success,
        // error or disposal.
        val subscription = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postServiceSelectList(
                JavaApi.SERVICE_OFFER_LIST, RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe(this::showOfferListLoading)
            .doFinally(this::hideOfferListLoading)
            .subscribe(this::onOfferListLoaded, this::onOfferListError)
        addDisposable(subscription)
    }

    private fun showOfferListLoading(d: Disposable) {
        mView?.showLoading()
    }

    private fun hideOfferListLoading() {
        mView?.hideLoading()
    }

    private fun onOfferListLoaded(baseBean: BaseJavaBean<List<ServiceSelectBean>>) {
        mView?.hideLoading()
        // Both conditions must hold. For example, isSuccess true with an empty list still reports
        // baseBean.message as an error rather than showing an empty list.
        if (baseBean.isSuccess && !CollectionUtil.isCollectionEmpty(baseBean.data)) {
            mView?.showServices(baseBean.data as List<Nothing>)
        } else {
            mView?.loadDataError(baseBean.message)
        }
    }

    private fun onOfferListError(throwable: Throwable) {
        // Network or parse failures print the trace, then show the generic network-error text
        // together with the throwable.
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    override fun loadProducts() {
        // The map stays empty but still goes through getSignForJavaApi, so the body carries
        // whatever that call adds.
        val params = LinkedHashMap<String, Any?>()
        val sign = OkUtills.getOkUtills().getSignForJavaApi(params)
        val subscription = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postServiceSelectCommonList(
                JavaApi.SERVICE_OFFER_FIRST_PRODUCT,
                RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe(this::showFirstProductLoading)
            .doFinally(this::hideFirstProductLoading)
            .subscribe(this::onFirstProductLoaded, this::onFirstProductError)
        addDisposable(subscription)
    }

    private fun showFirstProductLoading(d: Disposable) {
        mView?.showLoading()
    }

    private fun hideFirstProductLoading() {
        mView?.hideLoading()
    }

    private fun onFirstProductLoaded(baseBean: BaseJavaBean<List<ServiceSelectCommonBean>>) {
        mView?.hideLoading()
        // Same rule as the offer list: an empty first level counts as a failure.
        if (baseBean.isSuccess && !CollectionUtil.isCollectionEmpty(baseBean.data)) {
            mView?.showCommonServices(baseBean.data as List<Nothing>)
        } else {
            mView?.loadDataError(baseBean.message)
        }
    }

    private fun onFirstProductError(throwable: Throwable) {
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }

    override fun loadChildProducts(superiorId: Int) {
        val params = LinkedHashMap<String, Any?>()
        // superiorId selects the parent item whose children are requested.
        params["superiorId"] = superiorId as Any?
        val sign = OkUtills.getOkUtills().getSignForJavaApi(params)
        val subscription = RxSchedulers.withErrorHandling(
            RetrofitClient.getInstance().api.postServiceSelectCommon(
                JavaApi.SERVICE_OFFER_SECOND_PRODUCT,
                RetrofitClient.getInstance().buildJsonBody(sign)))
            .doOnSubscribe(this::showSecondProductLoading)
            .doFinally(this::hideSecondProductLoading)
            .subscribe(this::onSecondProductLoaded, this::onSecondProductError)
        addDisposable(subscription)
    }

    private fun showSecondProductLoading(d: Disposable) {
        mView?.showLoading()
    }

    private fun hideSecondProductLoading() {
        mView?.hideLoading()
    }

    private fun onSecondProductLoaded(baseBean: BaseJavaBean<List<ServiceSelectCommonBean>>) {
        mView?.hideLoading()
        // An empty child list is reported through loadDataError rather than shown as an empty
        // list.
        if (baseBean.isSuccess && !CollectionUtil.isCollectionEmpty(baseBean.data)) {
            mView?.showSubServices(baseBean.data as List<Nothing>)
        } else {
            mView?.loadDataError(baseBean.message)
        }
    }

    private fun onSecondProductError(throwable: Throwable) {
        // Same recovery as the other two error handlers: print the trace, hide the spinner and
        // show the network-error text.
        throwable.printStackTrace()
        mView?.hideLoading()
        mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), throwable)
    }
}
