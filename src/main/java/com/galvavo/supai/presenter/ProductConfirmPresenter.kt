/*
 * Submits a product confirmation: the caller's map goes through OkUtills signing, is posted as a
 * JSON body to confirmJobProductCate, and the reply drives the view. Loading shows on subscribe
 * and hides when the stream ends. The subscription is passed to addDisposable.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.ProductConfirmContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.ResourceUtils

class ProductConfirmPresenter : ProductConfirmContract.Presenter<ProductConfirmContract.View2>() {
    override fun confirmProduct(params: LinkedHashMap<String, Any?>) {
        val afterSignParamter = OkUtills.getOkUtills().getSignParamer(params)
        val disposable = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.confirmJobProductCate(
            RetrofitClient.getInstance().buildJsonBody(afterSignParamter)))
            .doOnSubscribe { mView?.showLoading() }
            .doFinally { mView?.hideLoading() }
            .subscribe({ t ->
                if(t.result == 1){
                    mView?.onConfirmSuccess()
                }else{
                    mView?.showError(t.message)
                }
            },{ t: Throwable->
                mView?.hideLoading()
                mView?.loadDataError(ResourceUtils.getString2(R.string.text_submit_error),t)
            })

        addDisposable(disposable)
    }
}
