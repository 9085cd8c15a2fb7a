/*
 * Loads the two data sets for the job classification screen: service types through
 * getProductDomains and the classification list through getProductDomainVO. Each request signs a
 * small parameter map and runs through RxSchedulers. Loading is shown on subscribe and hidden in
 * doFinally, and the subscription is registered with addDisposable. The two methods share no state
 * and can be called in any order.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.R
import com.galvavo.supai.contract.SendJobClassifyContract
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils

class SendJobClassifyPresenter : SendJobClassifyContract.Presenter<SendJobClassifyContract.SendJobClassifyView>() {

    override fun loadServiceTypes() {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["IsReturnOtherDomain"] = false
        val sign = OkUtills.getOkUtills().getSignParamer(paramMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getProductDomains(RetrofitClient.getInstance().buildJsonBody(
                sign)))
                .doOnSubscribe { mView?.showLoading()  }
                .doFinally { mView?.hideLoading()  }
                .subscribe({
                    mView?.hideLoading()
                    // Only a result of 1 with a non-empty list reaches the view. Any other reply
                    // ends with the loading indicator hidden and no message shown.
                    if(it.result ==1 && !CollectionUtil.isCollectionEmpty(it.data)){
                        mView?.showServiceTypes(it.data)
                    }
                }, {t ->
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                })
        addDisposable(disposable)
    }

    override fun loadJobClassify() {
        val paramMap = mutableMapOf<String, Any>()
        // An empty QueryCondition is sent instead of leaving the key out of the signed map.
        paramMap["QueryCondition"] = ""
        val sign = OkUtills.getOkUtills().getSignParamer(paramMap)
        val disposable = RxSchedulers.applySchedulers(RetrofitClient.getInstance().api.getProductDomainVO(RetrofitClient.getInstance().buildJsonBody(
                sign)))
                .doOnSubscribe { mView?.showLoading()  }
                .doFinally { mView?.hideLoading()  }
                .subscribe({
                    mView?.hideLoading()
                    // Here an empty list counts as a failure and surfaces the server message,
                    // unlike loadServiceTypes.
                    if (it.isSuccess && it.data != null&& !CollectionUtil.isCollectionEmpty(it.data.list)) {
                        val list = it.data.list
                        mView?.showClassifyList(list)
                    } else {
                        mView?.showErrorMessage(it.message)
                    }
                }, {
                    t ->
                    t.printStackTrace()
                    mView?.hideLoading()
                    mView?.loadDataError(ResourceUtils.getString2(R.string.text_net_error), t)
                })
        addDisposable(disposable)
    }
}
